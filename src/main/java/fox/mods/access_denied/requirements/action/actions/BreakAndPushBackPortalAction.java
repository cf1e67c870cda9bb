/*
 * Registered as portal action 3 by the base constructor; its trigger first breaks the portal and
 * then pushes the player back, doing the work of actions 1 and 2 together.
 */
package fox.mods.access_denied.requirements.action.actions;

import fox.mods.access_denied.requirements.action.PortalAction;
import fox.mods.access_denied.utils.PortalUtils;

import net.minecraft.server.level.ServerPlayer;

public class BreakAndPushBackPortalAction extends PortalAction {
    public BreakAndPushBackPortalAction() {
        super(3);
    }

    @Override
    public void trigger(ServerPlayer player) {
        PortalUtils.breakPortal(player);
        PortalUtils.pushBack(player);
    }
}
