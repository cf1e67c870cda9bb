// Stand-in for the game, not the real one: only what access_denied calls.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

public record MobEffectInstance(Holder<MobEffect> effect) {}
