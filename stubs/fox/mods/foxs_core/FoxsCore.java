// Stand-in for the foxs_core library (the maker's; not fetched): only what access_denied calls.
package fox.mods.foxs_core;

import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public class FoxsCore {
    public static void cancelEvent(Event event) {
        if (event instanceof ICancellableEvent cancellable) cancellable.setCanceled(true);
    }
}
