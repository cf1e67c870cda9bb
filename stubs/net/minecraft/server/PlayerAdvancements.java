// Stand-in for the game, not the real one: only what access_denied calls.
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementProgress;

public class PlayerAdvancements {
    private final Map<AdvancementHolder, AdvancementProgress> progress = new HashMap<>();

    public AdvancementProgress getOrStartProgress(AdvancementHolder advancement) {
        return progress.computeIfAbsent(advancement, a -> new AdvancementProgress());
    }

    /**
     * Sets done outright; the game's award grants one named criterion.
     */
    public void award(AdvancementHolder advancement) {
        getOrStartProgress(advancement).done = true;
    }
}
