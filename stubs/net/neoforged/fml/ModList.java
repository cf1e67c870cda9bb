// Stand-in for the game, not the real one: only what access_denied calls.
package net.neoforged.fml;

import java.util.HashSet;
import java.util.Set;

public class ModList {
    private static final ModList INSTANCE = new ModList();
    /** The ids of the loaded mods; the host adds the optional ones it has. */
    public final Set<String> loaded = new HashSet<>(Set.of("minecraft", "neoforge", "foxs_core", "access_denied"));

    public static ModList get() { return INSTANCE; }

    public boolean isLoaded(String modId) { return loaded.contains(modId); }
}
