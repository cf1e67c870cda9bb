// Stand-in for the game, not the real one: only what access_denied calls.
package net.minecraft.server.level;

import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.portal.DimensionTransition;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityTravelToDimensionEvent;
import net.neoforged.neoforge.event.entity.player.ItemFishedEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public class ServerPlayer extends Player {
    public final MinecraftServer server;
    private final PlayerAdvancements advancements = new PlayerAdvancements();

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        super(level, name);
        this.server = server;
    }

    public MinecraftServer getServer() { return server; }

    public PlayerAdvancements getAdvancements() { return advancements; }

    public ServerLevel serverLevel() { return (ServerLevel) level; }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(this, serverLevel(), permissionLevel, server);
    }

    /** Posts the travel event and moves the player unless a listener cancels it, as NeoForge does. */
    public Entity changeDimension(DimensionTransition transition) {
        if (NeoForge.EVENT_BUS.post(new EntityTravelToDimensionEvent(this, transition.newLevel().dimension())).isCanceled()) return null;
        level = transition.newLevel();
        teleportTo(transition.pos().x, transition.pos().y, transition.pos().z);
        return this;
    }

    @Override
    public void tick() {
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Pre(this));
        super.tick();
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(this));
    }

    /** Breaks a block by hand: the break event first, then air unless it was cancelled. */
    public boolean destroyBlock(BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        if (NeoForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos, state, this)).isCanceled()) return false;
        return level.setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
    }

    /** Places a block: set, then the place event, which puts the old block back when cancelled. */
    public boolean placeBlock(BlockPos pos, BlockState state) {
        BlockState old = level.getBlockState(pos);
        level.setBlock(pos, state, 3);
        if (!NeoForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(level, pos, state, this)).isCanceled()) return true;
        level.setBlock(pos, old, 3);
        return false;
    }

    /** Reels in a fishing rod with a catch: the fished event, then the catch goes to the inventory. */
    public boolean retrieveFishingHook(ItemStack caught) {
        if (NeoForge.EVENT_BUS.post(new ItemFishedEvent(List.of(caught), this)).isCanceled()) return false;
        return getInventory().add(caught);
    }
}
