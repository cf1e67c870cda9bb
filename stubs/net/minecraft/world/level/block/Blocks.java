// Stand-in for the game, not the real one: only what access_denied calls.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;

/**
 * Registers six blocks, each holding only a translation key.
 */
public class Blocks {
    public static final Block AIR = register("air");
    public static final Block STONE = register("stone");
    public static final Block DIRT = register("dirt");
    public static final Block OBSIDIAN = register("obsidian");
    public static final Block NETHER_PORTAL = register("nether_portal");
    public static final Block OAK_LOG = register("oak_log");

    private static Block register(String name) {
        return BuiltInRegistries.BLOCK.register(name, new Block("block.minecraft." + name)).value();
    }
}
