package fox.mods.access_denied.util;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotResult;

import java.util.Optional;

/**
 * Only called while the curios mod is loaded.
 */
public class CuriosUtils {
    public static boolean hasItemInSlot(Player player, Item item) {
        return findFirstCurio(player, item).isPresent();
    }

    /**
     * Takes one of the item from the first curio slot holding it.
     */
    public static void removeItemFromSlot(Player player, Item item) {
        findFirstCurio(player, item).ifPresent(slot -> slot.stack().shrink(1));
    }

    private static Optional<SlotResult> findFirstCurio(Player player, Item item) {
        return CuriosApi.getCuriosInventory(player).flatMap(inventory -> inventory.findFirstCurio(item));
    }
}
