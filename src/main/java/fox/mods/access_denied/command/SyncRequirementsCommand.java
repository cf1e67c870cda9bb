/*
 * Registers a /sync-requirements command for sources with permission level 4 that reloads the
 * dimension requirements through DimensionRequirementsLoader.loadRequirements. A source with no
 * entity, such as the server console, is given a fake player when its level is a ServerLevel. That
 * player then takes the same path as a real one: the reload, a log line naming the player and a
 * green action-bar confirmation. If the entity is not a Player, nothing is reloaded. The command
 * returns 0 in every case.
 */
package fox.mods.access_denied.command;

import fox.mods.access_denied.Constants;
import fox.mods.access_denied.requirements.DimensionRequirementsLoader;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.common.util.FakePlayerFactory;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

@EventBusSubscriber
public class SyncRequirementsCommand {

    @SubscribeEvent
    public static void registerCommand(RegisterCommandsEvent event) {
        event.getDispatcher().register(
                Commands.literal("sync-requirements")
                        .requires(s -> s.hasPermission(4))
                        .executes(arguments -> {
                            Level world = arguments.getSource().getUnsidedLevel();
                            Entity entity = arguments.getSource().getEntity();
                            // Fallback for entity-less sources so console runs still reach the
                            // reload below.
                            if (entity == null && world instanceof ServerLevel serverLevel) {
                                entity = FakePlayerFactory.getMinecraft(serverLevel);
                            }
                            // The reload is tied to this check, so without a Player (and no fake
                            // player substituted) the command silently does nothing.
                            if (entity instanceof Player player) {
                                DimensionRequirementsLoader.loadRequirements();
                                Constants.LOG.info("Loaded all requirements as requested by {}", player.getName().getString());
                               player.displayClientMessage(Component.literal("Loaded all requirements!").withStyle(ChatFormatting.GREEN), true);
                            }
                            // Returns 0 whether or not anything was reloaded.
                            return 0;
                        })
        );
    }
}
