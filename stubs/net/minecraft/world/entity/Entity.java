// Stand-in for the game, not the real one: only what access_denied calls.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.RegistryAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.attachment.AttachmentType;

public class Entity {
    private final EntityType<?> type;
    protected Level level;
    private Vec3 position = new Vec3(0, 0, 0);
    private float yRot;
    private float xRot;
    private Component name;
    public int tickCount;
    public int portalCooldown;
    final Map<AttachmentType<?>, Object> attachments = new HashMap<>();

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.name = Component.translatable(type.getDescriptionId());
    }

    public <T> T getData(Supplier<AttachmentType<T>> type) {
        return getData(type.get());
    }

    @SuppressWarnings("unchecked")
    public <T> T getData(AttachmentType<T> type) {
        return (T) attachments.computeIfAbsent(type, t -> type.createDefault());
    }

    public <T> void setData(Supplier<AttachmentType<T>> type, T data) {
        attachments.put(type.get(), data);
    }

    /** Carries the attachments that survive death over to the respawned entity, as NeoForge does. */
    public void copyAttachmentsOnDeath(Entity newEntity) {
        attachments.forEach((type, data) -> {
            if (type.copyOnDeath()) newEntity.attachments.put(type, type.copy(data));
        });
    }

    public Level level() { return level; }

    public RegistryAccess registryAccess() { return level.registryAccess(); }

    public EntityType<?> getType() { return type; }

    public Component getName() { return name; }

    public void setCustomName(Component name) { this.name = name; }

    public Vec3 position() { return position; }

    public void setPos(double x, double y, double z) { position = new Vec3(x, y, z); }

    public void teleportTo(double x, double y, double z) { setPos(x, y, z); }

    public void setRot(float yRot, float xRot) {
        this.yRot = yRot;
        this.xRot = xRot;
    }

    /** The unit vector of the look direction from yaw and pitch, as the game computes it. */
    public Vec3 getLookAngle() {
        double pitch = Math.toRadians(xRot);
        double yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public void setPortalCooldown() { portalCooldown = 300; }

    /**
     * Only counts the tick; the game's tick also moves the entity and updates fire and other
     * state.
     */
    public void tick() { tickCount++; }
}
