// Stand-in for the game, not the real one: only what access_denied calls.
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class ServerAdvancementManager {
    private final Map<ResourceLocation, AdvancementHolder> advancements = new HashMap<>();

    /**
     * Adds one by hand; the game loads advancements only from data packs.
     */
    public AdvancementHolder add(String id, String title) {
        AdvancementHolder holder = new AdvancementHolder(ResourceLocation.parse(id), new Advancement(Component.literal(title)));
        advancements.put(holder.id(), holder);
        return holder;
    }

    public AdvancementHolder get(ResourceLocation id) {
        return advancements.get(id);
    }
}
