/*
 * Converts registry id strings from requirement files into game objects and readable names for
 * items, effects, advancements, mobs, dimensions and blocks. Several methods turn a null id into a
 * fixed fallback, and ResourceLocation.parse rejects malformed ids with an exception.
 */
package fox.mods.access_denied.util;

import java.util.Optional;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.ServerAdvancementManager;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;

public class RegistriesUtils {
    public static Item itemFromRegistryName(String registryName) {
        // A null name gives air rather than null.
        if (registryName == null) return Items.AIR;

        // ITEM is a defaulted registry, so an unknown id gives air.
        return BuiltInRegistries.ITEM.get(ResourceLocation.parse(registryName));
    }

    public static Holder.Reference<MobEffect> effectFromRegistryName(String registryName) {
        if (registryName == null) {
            // A null name falls back to instant health.
            registryName = "minecraft:instant_health";
        }
        ResourceLocation id = ResourceLocation.parse(registryName);

        Optional<Holder.Reference<MobEffect>> holder = BuiltInRegistries.MOB_EFFECT.getHolder(ResourceKey.create(Registries.MOB_EFFECT, id));

        // Unlike items, an unknown effect id throws instead of falling back.
        return holder.orElseThrow(() -> new IllegalArgumentException("Invalid MobEffect ID"));
    }

    public static String getEffectDisplayName(Holder.Reference<MobEffect> effect) {
        if (effect == null) return "";

        Component displayName = effect.value().getDisplayName();

        return displayName.getString();
    }

    public static String getAdvancementDisplayName(MinecraftServer server, String advancementRegistryId) {
        if (advancementRegistryId == null) return "";

        ResourceLocation id = ResourceLocation.parse(advancementRegistryId);

        ServerAdvancementManager mgr = server.getAdvancements();

        // The holder is null when no advancement with this id is loaded, and an empty string is
        // returned for it.
        AdvancementHolder holder = mgr.get(id);

        if (holder == null) {
            return "";
        }

        return Advancement.name(holder).getString();
    }

    public static String getMobNameFromRegistryName(String registryName) {
        if (registryName == null) {
            return null;
        }

        // byString gives an empty Optional for an unknown id, and that is mapped to a null return.
        EntityType<?> entityType = EntityType.byString(registryName).orElse(null);

        if (entityType == null) {
            return null;
        }

        String translationKey = entityType.getDescriptionId();
        // The translation key is resolved to text here rather than kept as a translatable
        // component.
        return Component.translatable(translationKey).getString();
    }

    /**
     * A readable name from the id's path: "minecraft:the_nether" gives "The Nether".
     */
    public static String getDimensionDisplayNameFromRegistryName(String registryName) {
        StringBuilder name = new StringBuilder();
        // The path is split on underscores and slashes. "my_mod:sky__lands/top" splits into "sky",
        // "", "lands" and "top"; the empty piece is skipped, and the result is "Sky Lands Top".
        for (String word : ResourceLocation.parse(registryName).getPath().split("[_/]")) {
            if (word.isEmpty()) continue;
            if (name.length() > 0) name.append(' ');
            name.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return name.toString();
    }

    public static String getBlockNameFromRegistryName(String registryName) {
        if (registryName == null) {
            return null;
        }

        ResourceLocation resourceLocation = ResourceLocation.parse(registryName);
        // BLOCK is a defaulted registry, so an unknown id returns air's name instead of failing.
        Block block = BuiltInRegistries.BLOCK.get(resourceLocation);

        return block.getName().getString();
    }
}
