// Stand-in for the game, not the real one: only what access_denied calls.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.common.NeoForge;

/** The client of a single-player game: one player on the integrated server, a 427x240 window. */
public class Minecraft {
    private static Minecraft instance;
    private final MinecraftServer server;
    public final Font font = new Font();
    public LocalPlayer player;
    public Level level;
    public Screen screen;

    /** Joins the integrated server as that player. */
    public Minecraft(MinecraftServer server, ServerPlayer serverPlayer) {
        this.server = server;
        this.level = new Level(serverPlayer.level().dimension(), true, server.registryAccess());
        this.player = new LocalPlayer(level, serverPlayer.getName().getString());
        this.player.permissionLevel = serverPlayer.permissionLevel;
        instance = this;
    }

    public static Minecraft getInstance() { return instance; }

    public MinecraftServer getSingleplayerServer() { return server; }

    /** Opens a screen: lays it out, then posts the screen init event. */
    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen == null) return;
        screen.init(this, 427, 240);
        NeoForge.EVENT_BUS.post(new ScreenEvent.Init.Post(screen));
    }
}
