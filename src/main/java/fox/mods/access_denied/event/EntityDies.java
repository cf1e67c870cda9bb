/*
 * On every living-entity death, updates death and kill counters in players' attached variables. A
 * dying player gets one more death, and a killing player gets one more player kill or mob kill
 * depending on the victim. For non-player victims, the killer's per-entity-type count, keyed by
 * registry id, also rises. Each change is synced right after it is made.
 */
package fox.mods.access_denied.event;

import fox.mods.access_denied.network.AccessDeniedModVariables;

import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;

@EventBusSubscriber
public class EntityDies {
    @SubscribeEvent
    public static void onEntityDeath(LivingDeathEvent event) {
        if (event.getEntity() != null) {
            // The source entity is the one the damage source credits, which is null for deaths
            // with no entity behind them, such as a fall.
            execute(event, event.getEntity(), event.getSource().getEntity());
        }
    }

    public static void execute(Entity entity, Entity sourceentity) {
        execute(null, entity, sourceentity);
    }

    private static void execute(@Nullable Event event, Entity entity, Entity sourceentity) {
        if (entity == null) return;
        if (entity instanceof Player) {
            {
                AccessDeniedModVariables.PlayerVariables _vars = entity.getData(AccessDeniedModVariables.PLAYER_VARIABLES);
                _vars.deaths++;
                _vars.syncPlayerVariables(entity);
            }
        }
        // A death with no crediting entity still counted toward the victim's deaths above, and
        // nothing else applies.
        if (sourceentity == null) return;
        if (sourceentity instanceof Player) {
            // A player who kills themselves gets both effects: one death from above and one player
            // kill here.
            if (entity instanceof Player) {
                {
                    AccessDeniedModVariables.PlayerVariables _vars = sourceentity.getData(AccessDeniedModVariables.PLAYER_VARIABLES);
                    _vars.playerKills++;
                    _vars.syncPlayerVariables(sourceentity);
                }
            } else {
                {
                    AccessDeniedModVariables.PlayerVariables _vars = sourceentity.getData(AccessDeniedModVariables.PLAYER_VARIABLES);
                    _vars.mobKills++;
                    _vars.syncPlayerVariables(sourceentity);
                }
            }
        }
        // True exactly when the mobKills branch ran. For example, a player killing a zombie gets
        // mobKills and the minecraft:zombie entry of mobBounties each raised by one, with two
        // syncs.
        if (!(entity instanceof Player) && sourceentity instanceof Player) {
            // Access the player's bounties map and increment
            Map<String, Integer> playerBounties = sourceentity.getData(AccessDeniedModVariables.PLAYER_VARIABLES).mobBounties;
            EntityType<?> mobType = entity.getType();
            ResourceLocation key = BuiltInRegistries.ENTITY_TYPE.getKey(mobType);
            String mobKey = key.toString();
            // Missing keys start at 0, so the first kill of a new entity type stores 1.
            int current = playerBounties.getOrDefault(mobKey, 0);
            AccessDeniedModVariables.PlayerVariables _vars = sourceentity.getData(AccessDeniedModVariables.PLAYER_VARIABLES);
            playerBounties.put(mobKey, current + 1); // Use put() to handle both insertion and update
            _vars.syncPlayerVariables(sourceentity); // Sync after modification
        }
    }
}
