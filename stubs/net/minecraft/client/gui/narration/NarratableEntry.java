// Stand-in for the game (not the real Minecraft/NeoForge): only what access_denied calls.
package net.minecraft.client.gui.narration;

public interface NarratableEntry {}
