package fox.mods.access_denied.requirements.action;

import fox.mods.access_denied.requirements.action.actions.BreakAndPushBackPortalAction;
import fox.mods.access_denied.requirements.action.actions.BreakPortalAction;
import fox.mods.access_denied.requirements.action.actions.PushBackPortalAction;

/**
 * One instance of each action, so fromId finds them once this class is loaded.
 */
public class PortalActions {
    public static final PortalAction DO_NOTHING = new PortalAction(0) {};
    public static final PortalAction BREAK_PORTAL = new BreakPortalAction();
    public static final PortalAction PUSH_BACK = new PushBackPortalAction();
    public static final PortalAction BREAK_AND_PUSH_BACK = new BreakAndPushBackPortalAction();
}
