// Stand-in for the Curios API (not served here): only what access_denied calls.
package top.theillusivec4.curios.api;

import net.minecraft.world.item.ItemStack;

public record SlotResult(String slot, ItemStack stack) {}
