// Stand-in for the game, not the real one: only what access_denied calls.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

/** Empty until its register has been registered on the mod bus; reading it earlier fails. */
public class DeferredHolder<R, T extends R> implements Supplier<T> {
    private final String id;
    private final Supplier<? extends T> factory;
    private T value;

    DeferredHolder(String id, Supplier<? extends T> factory) {
        this.id = id;
        this.factory = factory;
    }

    void bind() { value = factory.get(); }

    @Override
    public T get() {
        if (value == null) throw new NullPointerException("Trying to access unbound value: " + id);
        return value;
    }
}
