// Stand-in for the game, not the real one: only what access_denied calls.
package net.neoforged.fml.loading;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.portal.DimensionTransition;
import net.minecraft.world.phys.Vec3;

/**
 * Boots the mod in the working folder (its config/ is the input), starts a server with the three
 * vanilla dimensions and one player, and has the player try to travel to each of them.
 */
public class Example {
    public static void main(String[] args) {
        StandInLoader.boot();
        MinecraftServer server = new MinecraftServer("minecraft:overworld", "minecraft:the_nether", "minecraft:the_end");
        ServerPlayer player = server.addPlayer("Steve");
        for (ResourceKey<Level> dimension : new ResourceKey[] {Level.NETHER, Level.OVERWORLD, Level.END}) {
            System.out.println("== Steve travels to " + dimension.location());
            player.changeDimension(new DimensionTransition(server.getLevel(dimension), new Vec3(0, 64, 0)));
            System.out.println("== Steve is in " + player.level().dimension().location());
        }
    }
}
