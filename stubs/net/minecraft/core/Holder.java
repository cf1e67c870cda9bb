// Stand-in for the game, not the real one: only what access_denied calls.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public interface Holder<T> {
    T value();

    record Reference<T>(ResourceKey<T> key, T value) implements Holder<T> {}
}
