// Stand-in for the Curios API (not served here): only what access_denied calls.
package top.theillusivec4.curios.api.type.capability;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import top.theillusivec4.curios.api.SlotResult;

/** The curio slots of one entity, by slot name. */
public class ICuriosItemHandler {
    private final Map<String, ItemStack> slots = new LinkedHashMap<>();

    public void setEquipped(String slot, ItemStack stack) { slots.put(slot, stack); }

    public Optional<SlotResult> findFirstCurio(Item item) {
        return slots.entrySet().stream().filter(e -> !e.getValue().isEmpty() && e.getValue().is(item))
                .map(e -> new SlotResult(e.getKey(), e.getValue())).findFirst();
    }
}
