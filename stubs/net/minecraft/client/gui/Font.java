// Stand-in for the game, not the real one: only what access_denied calls.
package net.minecraft.client.gui;

public class Font {
    public int width(String text) { return text.length() * 6; }
}
