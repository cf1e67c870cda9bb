// Stand-in for the game, not the real one: only what access_denied calls.
package net.minecraft.client.gui.narration;

public interface NarratableEntry {}
