// Stand-in for the game, not the real one: only what access_denied calls.
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;

public class Item {
    private final String descriptionId;

    public Item(String descriptionId) {
        this.descriptionId = descriptionId;
    }

    public Component getName(ItemStack stack) {
        return Component.translatable(descriptionId);
    }
}
