/*
 * Runs on the server at the start of every player dimension change and decides whether to let it
 * through. It reloads the requirement files, looks up the destination by its lowercased id, and
 * denies entry when that dimension is disabled or DimensionRequirementChecker reports failed
 * requirements. A denied change is cancelled by returning the player as the result, and deny then
 * shows the messages, may push the player back and runs the dimension's configured portal action.
 */
package fox.mods.access_denied.mixin;

import fox.mods.access_denied.Constants;
import fox.mods.access_denied.config.AccessDeniedConfiguration;
import fox.mods.access_denied.requirements.DimensionRequirement;
import fox.mods.access_denied.requirements.DimensionRequirementChecker;
import fox.mods.access_denied.requirements.DimensionRequirementsLoader;
import fox.mods.access_denied.requirements.action.PortalAction;
import fox.mods.access_denied.utils.PortalUtils;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.portal.DimensionTransition;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ServerPlayer.class)
public abstract class PlayerTeleports {

    /**
     * Injected at HEAD with cancellable set, so a return value set here ends changeDimension
     * before any of its own code runs.
     */
    @Inject(method = "changeDimension", at = @At("HEAD"), cancellable = true)
    private void interceptDimensionChange(DimensionTransition transition, CallbackInfoReturnable<Entity> cir) {
        ServerPlayer player = (ServerPlayer) (Object) this;
        ResourceKey<Level> key = transition.newLevel().dimension();
        var destinationLocation = key.location();
        // The lowercased id, such as "minecraft:the_nether", is the key for the requirements map,
        // the checker and the logging check.
        String destination = destinationLocation.toString().toLowerCase();
        // The files are read again on every travel attempt, so edits apply without a sync.
        DimensionRequirementsLoader.loadRequirements();
        // Null when no requirement is loaded for this id; disabled then stays false.
        DimensionRequirement requirement = DimensionRequirementsLoader.getRequirements().get(destination);

        boolean disabled = false;
        if (requirement != null) {
            disabled = requirement.disabled();
        }

        // The check runs whether or not the dimension is disabled, and either reason alone denies
        // entry.
        boolean failedRequirements = !DimensionRequirementChecker.passedRequirements(player, destination);
        boolean shouldNotify = PortalUtils.shouldLog(player, destination);
        boolean shouldDenyAccess = disabled || failedRequirements;

        if (shouldNotify) {
            if (disabled) {
                Constants.LOG.info("Player {} denied entry to disabled dimension {}", player.getName().getString(), destination);
            } else if (shouldDenyAccess) {
                Constants.LOG.info("Player {} denied entry to dimension {} due to unmet requirements.", player.getName().getString(), destination);
            }
        }

        if (shouldDenyAccess) {
            // The cooldown stops the portal from starting another dimension change on the
            // following ticks.
            player.setPortalCooldown();
            // The player itself is returned as the entity result, so the caller gets the player
            // still in its current level.
            cir.setReturnValue(player);
            deny(player, requirement, destinationLocation, disabled, shouldNotify);
        }
    }



    /**
     * The denial message is always shown. The requirement list is shown only for a non-disabled
     * dimension and only when notification is due; a player refused for failed requirements is
     * pushed back when the config asks for it.
     */
    @Unique
    private void deny(ServerPlayer player, DimensionRequirement requirement, ResourceLocation destinationLocation, boolean disabled, boolean shouldNotify) {
        DimensionRequirementChecker.showAccessDeniedMessage(player);

        if (!disabled && shouldNotify) {
            DimensionRequirementChecker.ShowRequirementsMessage(player, requirement);
        }

        if (!disabled && AccessDeniedConfiguration.pushBackPlayer) PortalUtils.pushBack(player);
        // An id with no registered action resolves to DO_NOTHING; this step runs for disabled
        // dimensions as well, after any push-back from the config.
        PortalAction portalAction = PortalAction.fromId(requirement.portalAction());
        portalAction.trigger(player);
    }
}
