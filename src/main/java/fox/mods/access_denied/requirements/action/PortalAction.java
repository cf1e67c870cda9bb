/*
 * Each subclass registers itself under its numeric id when it is constructed, and fromId maps a
 * requirement's portalAction number back to that instance.
 */
package fox.mods.access_denied.requirements.action;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.level.ServerPlayer;

public abstract class PortalAction {

    private static final Map<Integer, PortalAction> REGISTRY = new HashMap<>();
    private final int id;

    public PortalAction(int id) {
        this.id = id;
        // A later instance with the same id replaces the earlier one in the registry.
        REGISTRY.put(id, this);
    }

    public int getId() { return id; }

    public static PortalAction fromId(int id) {
        return REGISTRY.getOrDefault(id, PortalActions.DO_NOTHING);
    }

    public void trigger(ServerPlayer player) {
    }
}
