// Stand-in for the game, not the real one: only what access_denied calls.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class CompoundTag implements Tag {
    private final Map<String, Object> tags = new LinkedHashMap<>();

    public void putDouble(String key, double value) { tags.put(key, value); }

    /**
     * An int stored under the key gives 0 in this stub, while the game's tag returns any stored
     * number as a double.
     */
    public double getDouble(String key) { return tags.get(key) instanceof Double d ? d : 0; }

    public void putInt(String key, int value) { tags.put(key, value); }

    public int getInt(String key) { return tags.get(key) instanceof Integer i ? i : 0; }

    public void put(String key, Tag tag) { tags.put(key, tag); }

    public CompoundTag getCompound(String key) { return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }

    public Object get(String key) { return tags.get(key); }

    public Set<String> getAllKeys() { return tags.keySet(); }

    @Override public boolean equals(Object o) { return o instanceof CompoundTag c && c.tags.equals(tags); }

    @Override public int hashCode() { return tags.hashCode(); }
}
