package fox.mods.access_denied.event;

import com.mojang.logging.LogUtils;

import fox.mods.access_denied.config.AccessDeniedConfiguration;
import fox.mods.access_denied.requirements.DimensionRequirement;
import fox.mods.access_denied.requirements.DimensionRequirementChecker;
import fox.mods.access_denied.requirements.DimensionRequirementsLoader;
import fox.mods.foxs_core.FoxsCore;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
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
     * Without an event the target dimension is unknown, so this path always logs a warning at line
     * 274 and returns.
     */
    private static void execute(@Nullable EntityTravelToDimensionEvent event, Entity entity) {
        if (entity == null) return;
        // Only server-side players are checked. Other entities and client-side players travel
        // unchecked.
        if (!(entity instanceof ServerPlayer player)) return;

        // Requirements are loaded before getRequirements() is read below, on every travel attempt.
        DimensionRequirementsLoader.loadRequirements();

        // Get the target dimension from the event
        ResourceKey<Level> targetDimensionKey = (event != null) ? event.getDimension() : null;
        if (targetDimensionKey == null) {
            LOGGER.warn("Could not determine target dimension for player {}", player.getName().getString());
            return;
        }

        String dimensionKey = targetDimensionKey.location().toString();

        // Check for unconditionally disabled dimensions
        if (AccessDeniedConfiguration.disabledDimensions.contains(dimensionKey)) {
            // The travel is cancelled before any push-back, so the player stays in the current
            // dimension.
            FoxsCore.cancelEvent(event);
            if (AccessDeniedConfiguration.pushBackPlayer) teleportPlayerOutsidePortal(player);
            DimensionRequirementChecker.showAccessDeniedMessage(player);
            return;
        }

        DimensionRequirement requirement = DimensionRequirementsLoader.getRequirements()
                .get(dimensionKey);

        // If no requirement, allow entry
        if (requirement == null) return;

        // Check if player meets requirements
        if (!DimensionRequirementChecker.passedRequirements(player, dimensionKey)) {
            FoxsCore.cancelEvent(event);

            if (AccessDeniedConfiguration.pushBackPlayer) teleportPlayerOutsidePortal(player);
            DimensionRequirementChecker.ShowRequirementsMessage(player, requirement);
            LOGGER.info("Player {} denied entry to dimension {} due to unmet requirements.",
                    player.getName().getString(), dimensionKey);
        }
    }

    /**
     * Moves the player 3 blocks opposite the look direction. For example, facing +X at x=10 gives
     * x=7. If that block is not air, the 27 surrounding positions are scanned, with x varying
     * slowest and z fastest, and the player goes to the first air block's corner coordinates. If
     * none of them is air, the player is not moved.
     */
    private static void teleportPlayerOutsidePortal(Player player) {
        Vec3 lookVec = player.getLookAngle();
        Vec3 teleportVec = player.position().subtract(lookVec.scale(3.0));
        BlockPos teleportPos = BlockPos.containing(teleportVec);

        Level level = player.level();
        BlockState blockState = level.getBlockState(teleportPos);
        if (blockState.isAir()) {
            // When the target is air, the exact unrounded position is used, so the player keeps a
            // fractional offset.
            player.teleportTo(teleportVec.x, teleportVec.y, teleportVec.z);
        } else {
            for (int x = -1; x <= 1; x++) {
                for (int y = -1; y <= 1; y++) {
                    for (int z = -1; z <= 1; z++) {
                        BlockPos checkPos = teleportPos.offset(x, y, z);
                        BlockState checkState = level.getBlockState(checkPos);

                        if (checkState.isAir()) {
                            player.teleportTo(checkPos.getX(), checkPos.getY(), checkPos.getZ());
                            return;
                        }
                    }
                }
            }
        }
    }
}
