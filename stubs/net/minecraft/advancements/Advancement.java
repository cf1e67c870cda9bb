// Stand-in for the game, not the real one: only what access_denied calls.
package net.minecraft.advancements;

import net.minecraft.network.chat.Component;

public record Advancement(Component title) {
    public static Component name(AdvancementHolder holder) {
        return holder.value().title();
    }
}
