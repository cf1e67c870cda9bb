package fox.mods.access_denied.event;

import com.mojang.logging.LogUtils;

import fox.mods.access_denied.config.AccessDeniedConfiguration;
import fox.mods.access_denied.requirements.DimensionRequirementChecker;
import fox.mods.access_denied.utils.PortalUtils;
import fox.mods.foxs_core.FoxsCore;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityTravelToDimensionEvent;

import org.slf4j.Logger;

@EventBusSubscriber
public class PlayerTravelsToDimension {
    private static final Logger LOGGER = LogUtils.getLogger();

    @SubscribeEvent
    public static void onEntityTravelToDimension(EntityTravelToDimensionEvent event) {
        execute(event, event.getEntity());
    }

    public static void execute(Entity entity) {
        execute(null, entity);
    }

    /**
     * Without an event the target dimension is unknown, so this path always logs a warning and
     * returns.
     */
    private static void execute(@Nullable EntityTravelToDimensionEvent event, Entity entity) {
        if (entity == null) return;
        // Only server-side players are checked. Other entities and client-side players travel
        // unchecked.
        if (!(entity instanceof ServerPlayer player)) return;

        // Get the target dimension from the event
        ResourceKey<Level> targetDimensionKey = (event != null) ? event.getDimension() : null;
        if (targetDimensionKey == null) {
            LOGGER.warn("Could not determine target dimension for player {}", player.getName().getString());
            return;
        }

        String dimensionKey = targetDimensionKey.location().toString();

        // Check for unconditionally disabled dimensions; the requirement files were already
        // checked, once, by mixin/PlayerTeleports before this event was posted.
        if (AccessDeniedConfiguration.disabledDimensions.contains(dimensionKey)) {
            // The travel is cancelled before any push-back, so the player stays in the current
            // dimension.
            FoxsCore.cancelEvent(event);
            if (AccessDeniedConfiguration.pushBackPlayer) PortalUtils.pushBack(player);
            DimensionRequirementChecker.showAccessDeniedMessage(player);
        }
    }
}
