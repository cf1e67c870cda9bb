// Stand-in for the game, not the real one: only what access_denied calls.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;

/**
 * Registers five effects by name, each holding only a translation key built from that name.
 */
public class MobEffects {
    public static final Holder<MobEffect> MOVEMENT_SPEED = register("speed");
    public static final Holder<MobEffect> HEAL = register("instant_health");
    public static final Holder<MobEffect> FIRE_RESISTANCE = register("fire_resistance");
    public static final Holder<MobEffect> NIGHT_VISION = register("night_vision");
    public static final Holder<MobEffect> WATER_BREATHING = register("water_breathing");

    private static Holder<MobEffect> register(String name) {
        return BuiltInRegistries.MOB_EFFECT.register(name, new MobEffect("effect.minecraft." + name));
    }
}
