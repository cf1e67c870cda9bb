/*
 * On each block break, adds one to the breaking player's total broken-block counter and to a
 * per-block count keyed by the block's registry id. Both are stored in the player's attached
 * variables and synced after each change.
 */
package fox.mods.access_denied.event;

import fox.mods.access_denied.network.AccessDeniedModVariables;

import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.level.BlockEvent;

@EventBusSubscriber
public class BlockIsBroken {
    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        execute(event, event.getLevel(), event.getPlayer(), event.getPos().getX(), event.getPos().getY(), event.getPos().getZ(), event.getState());
    }

    public static void execute(LevelAccessor world, Entity entity, double x, double y, double z, BlockState blockstate) {
        execute(null, world, entity, x, y, z, blockstate);
    }

    private static void execute(@Nullable Event event, LevelAccessor world, Entity entity, double x, double y, double z, BlockState blockstate) {
        // Returns when no player is attached to the call, so nothing is counted.
        if (entity == null) return;
        // Increment blocksBroken
        {
            AccessDeniedModVariables.PlayerVariables _vars = entity.getData(AccessDeniedModVariables.PLAYER_VARIABLES);
            _vars.blocksBroken++;
            _vars.syncPlayerVariables(entity);
        }
        // Access the player's bounties map and increment
        Map<String, Integer> playerBounties = entity.getData(AccessDeniedModVariables.PLAYER_VARIABLES).blockBounties;
        Block block = blockstate.getBlock();
        // Registry id as text, e.g. minecraft:stone, so every block of the same type lands on the
        // same map key.
        String blockKey = BuiltInRegistries.BLOCK.getKey(block).toString();
        // Worked example: the first stone broken reads 0 and stores 1; the next reads 1 and stores
        // 2.
        int current = playerBounties.getOrDefault(blockKey, 0);
        AccessDeniedModVariables.PlayerVariables _vars = entity.getData(AccessDeniedModVariables.PLAYER_VARIABLES);
        // The map is the one held inside the attached variables, so writing to it changes the
        // stored data and the sync below sends it. The total counter above was already synced
        // separately.
        playerBounties.put(blockKey, current + 1); // Use put() to handle both insertion and update
        _vars.syncPlayerVariables(entity); // Sync after modification
    }
}
