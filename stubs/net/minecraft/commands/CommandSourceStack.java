// Stand-in for the game, not the real one: only what access_denied calls.
package net.minecraft.commands;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public record CommandSourceStack(Entity getEntity, ServerLevel getLevel, int permissionLevel, MinecraftServer getServer) {
    public boolean hasPermission(int level) { return permissionLevel >= level; }

    public Level getUnsidedLevel() { return getLevel; }

    /**
     * Shows the text unstyled in this stub, where the game's version takes a Component and shows
     * it in red.
     */
    public void sendFailure(String message) {
        if (getEntity instanceof Player player) player.displayClientMessage(Component.literal(message), false);
        else System.out.println("[console] " + message);
    }
}
