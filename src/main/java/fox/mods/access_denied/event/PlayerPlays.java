package fox.mods.access_denied.event;

import fox.mods.access_denied.network.AccessDeniedModVariables;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * Counts the seconds a player plays, one for every 20 server ticks.
 */
@EventBusSubscriber
public class PlayerPlays {
    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        execute(event, event.getEntity());
    }

    public static void execute(Entity entity) {
        execute(null, entity);
    }

    private static void execute(@Nullable Event event, Entity entity) {
        // Only players have statistics.
        if (!(entity instanceof Player)) return;
        // Play time is kept in seconds: one is added every 20 ticks, on the server side only.
        if (entity.level().isClientSide() || entity.tickCount % 20 != 0) return;
        {
            AccessDeniedModVariables.PlayerVariables _vars = entity.getData(AccessDeniedModVariables.PLAYER_VARIABLES);
            _vars.playTime++;
            _vars.syncPlayerVariables(entity);
        }
    }
}
