/*
 * ItemFishedEvent reaches the private execute, which adds one to timesFished in the fishing
 * player's statistics and pushes the full set to that player's client. The public overload counts
 * a catch without an event, passing null for it.
 */
package fox.mods.access_denied.event;

import fox.mods.access_denied.network.AccessDeniedModVariables;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.ItemFishedEvent;

/**
 * Counts the catches a player reels in.
 */
@EventBusSubscriber
public class PlayerFishes {
    @SubscribeEvent
    public static void onItemFished(ItemFishedEvent event) {
        execute(event, event.getEntity());
    }

    public static void execute(Entity entity) {
        execute(null, entity);
    }

    private static void execute(@Nullable Event event, Entity entity) {
        // Only players have statistics.
        if (!(entity instanceof Player)) return;
        {
            AccessDeniedModVariables.PlayerVariables _vars = entity.getData(AccessDeniedModVariables.PLAYER_VARIABLES);
            _vars.timesFished++;
            // Sync is skipped unless the entity is a ServerPlayer, so a client-side call only
            // changes the local copy.
            _vars.syncPlayerVariables(entity);
        }
    }
}
