// Stand-in for the game, not the real one: only what access_denied calls.
package net.minecraft.world.entity;

import java.util.Optional;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/**
 * Registers six types holding only a translation key; byString is empty when the id fails to parse
 * or is not registered.
 */
public class EntityType<T extends Entity> {
    public static final EntityType<Entity> PIG = register("pig");
    public static final EntityType<Entity> PLAYER = register("player");
    public static final EntityType<Entity> ZOMBIE = register("zombie");
    public static final EntityType<Entity> SKELETON = register("skeleton");
    public static final EntityType<Entity> CREEPER = register("creeper");
    public static final EntityType<Entity> FISHING_BOBBER = register("fishing_bobber");

    private final String descriptionId;

    private EntityType(String descriptionId) {
        this.descriptionId = descriptionId;
    }

    private static EntityType<Entity> register(String name) {
        EntityType<Entity> type = new EntityType<>("entity.minecraft." + name);
        BuiltInRegistries.ENTITY_TYPE.register(name, type);
        return type;
    }

    public static Optional<EntityType<?>> byString(String id) {
        ResourceLocation location = ResourceLocation.tryParse(id);
        return location != null && BuiltInRegistries.ENTITY_TYPE.containsKey(location)
                ? Optional.of(BuiltInRegistries.ENTITY_TYPE.get(location)) : Optional.empty();
    }

    public String getDescriptionId() {
        return descriptionId;
    }
}
