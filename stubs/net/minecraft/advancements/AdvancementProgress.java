// Stand-in for the game, not the real one: only what access_denied calls.
package net.minecraft.advancements;

public class AdvancementProgress {
    public boolean done;

    public boolean isDone() { return done; }
}
