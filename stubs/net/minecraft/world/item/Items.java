// Stand-in for the game, not the real one: only what access_denied calls.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;

/**
 * Registers seven items, each holding only a translation key built from its name.
 */
public class Items {
    public static final Item AIR = register("air");
    public static final Item DIAMOND = register("diamond");
    public static final Item ENDER_PEARL = register("ender_pearl");
    public static final Item BLAZE_ROD = register("blaze_rod");
    public static final Item ENDER_EYE = register("ender_eye");
    public static final Item TOTEM_OF_UNDYING = register("totem_of_undying");
    public static final Item COD = register("cod");

    private static Item register(String name) {
        return BuiltInRegistries.ITEM.register(name, new Item("item.minecraft." + name)).value();
    }
}
