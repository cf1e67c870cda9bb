// Stand-in for the game, not the real one: only what access_denied calls.
package net.minecraft.world.level.dimension;

public class DimensionType {}
