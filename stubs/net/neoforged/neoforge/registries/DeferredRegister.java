// Stand-in for the game, not the real one: only what access_denied calls.
package net.neoforged.neoforge.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister<T> {
    private final String modId;
    private final List<DeferredHolder<T, ?>> entries = new ArrayList<>();

    private DeferredRegister(String modId) {
        this.modId = modId;
    }

    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> registry, String modId) {
        return new DeferredRegister<>(modId);
    }

    public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> factory) {
        DeferredHolder<T, I> holder = new DeferredHolder<>(modId + ":" + name, factory);
        entries.add(holder);
        return holder;
    }

    /** Registers the entries, as the registry event on this bus does in NeoForge. */
    public void register(IEventBus bus) {
        entries.forEach(DeferredHolder::bind);
    }
}
