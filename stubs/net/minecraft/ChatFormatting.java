// Stand-in for the game, not the real one: only what access_denied calls.
package net.minecraft;

public enum ChatFormatting {
    GOLD('6'), GRAY('7'), GREEN('a'), RED('c'), YELLOW('e'), BOLD('l'), RESET('r');

    private final char code;

    ChatFormatting(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
