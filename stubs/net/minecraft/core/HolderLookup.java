// Stand-in for the game, not the real one: only what access_denied calls.
package net.minecraft.core;

import java.util.stream.Stream;

public interface HolderLookup {
    interface RegistryLookup<T> {
        Stream<Holder.Reference<T>> listElements();
    }

    interface Provider {}
}
