// Stand-in for the game, not the real one: only what access_denied calls.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.dimension.DimensionType;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

/** A server holding one level a dimension, its players, advancements and commands. */
public class MinecraftServer {
    private final RegistryAccess registryAccess = new RegistryAccess();
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final List<ServerPlayer> players = new ArrayList<>();
    private final ServerAdvancementManager advancements = new ServerAdvancementManager();
    private final Commands commands = new Commands();

    /** Starts with a level for each dimension id; the first is the overworld. Posts the command registration. */
    public MinecraftServer(String... dimensions) {
        Registry<DimensionType> dimensionTypes = new Registry<>(Registries.DIMENSION_TYPE, null);
        registryAccess.with(Registries.DIMENSION_TYPE, dimensionTypes);
        for (String dimension : dimensions) {
            ResourceLocation id = ResourceLocation.parse(dimension);
            dimensionTypes.register(dimension, new DimensionType());
            levels.put(ResourceKey.create(Registries.DIMENSION, id), new ServerLevel(this, ResourceKey.create(Registries.DIMENSION, id)));
        }
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.getDispatcher()));
    }

    public RegistryAccess registryAccess() { return registryAccess; }

    public ServerLevel getLevel(ResourceKey<Level> dimension) { return levels.get(dimension); }

    public ServerLevel overworld() { return levels.values().iterator().next(); }

    public ServerAdvancementManager getAdvancements() { return advancements; }

    public Commands getCommands() { return commands; }

    public List<ServerPlayer> getPlayers() { return players; }

    /** The console: permission level 4, no entity. */
    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(null, overworld(), 4, this);
    }

    public ServerPlayer addPlayer(String name) {
        ServerPlayer player = new ServerPlayer(this, overworld(), name);
        players.add(player);
        return player;
    }

    /** A new player entity for the one that died, carrying the attachments copied on death. */
    public ServerPlayer respawn(ServerPlayer dead) {
        ServerPlayer player = new ServerPlayer(this, overworld(), dead.getName().getString());
        player.permissionLevel = dead.permissionLevel;
        dead.copyAttachmentsOnDeath(player);
        players.set(players.indexOf(dead), player);
        return player;
    }
}
