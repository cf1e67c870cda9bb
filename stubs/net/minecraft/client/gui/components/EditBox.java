// Stand-in for the game, not the real one: only what access_denied calls.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private String value = "";
    private int maxLength = 32;
    private Component hint;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    public void setMaxLength(int maxLength) { this.maxLength = maxLength; }

    public void setHint(Component hint) { this.hint = hint; }

    public String getValue() { return value; }

    /** Typed text, cut at the maximum length. */
    public void insertText(String text) {
        value = (value + text).substring(0, Math.min(maxLength, value.length() + text.length()));
    }

    @Override
    protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {}
}
