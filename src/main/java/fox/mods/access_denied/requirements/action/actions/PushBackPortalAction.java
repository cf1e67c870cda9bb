/*
 * Registered as portal action 2 by the base constructor; its trigger calls only
 * PortalUtils.pushBack for the refused player.
 */
package fox.mods.access_denied.requirements.action.actions;

import fox.mods.access_denied.requirements.action.PortalAction;
import fox.mods.access_denied.utils.PortalUtils;

import net.minecraft.server.level.ServerPlayer;

public class PushBackPortalAction extends PortalAction {
    public PushBackPortalAction() {
        super(2);
    }

    @Override
    public void trigger(ServerPlayer player) {
        PortalUtils.pushBack(player);
    }
}
