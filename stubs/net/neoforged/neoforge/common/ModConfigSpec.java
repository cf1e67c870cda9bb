// Stand-in for the game, not the real one: only what access_denied calls.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.neoforged.fml.config.IConfigSpec;

/** Values with defaults; a value read from the file replaces its default when it is valid. */
public class ModConfigSpec implements IConfigSpec {
    private final List<ConfigValue<?>> values;
    private boolean loaded;

    private ModConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
        values.forEach(v -> v.spec = this);
    }

    @Override
    public void load(Config file) {
        for (ConfigValue<?> value : values) value.load(file);
        loaded = true;
    }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();

        /**
         * The comment is dropped in this stub, while NeoForge's builder attaches it to the next
         * value defined.
         */
        public Builder comment(String comment) { return this; }

        public BooleanValue define(String path, boolean defaultValue) {
            return add(new BooleanValue(path, defaultValue));
        }

        public <T> ConfigValue<T> define(String path, T defaultValue) {
            return add(new ConfigValue<>(path, defaultValue, v -> defaultValue.getClass().isInstance(v)));
        }

        public <T> ConfigValue<List<? extends T>> defineList(String path, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
            return add(new ConfigValue<>(path, defaultValue, v -> v instanceof List<?> list && !list.isEmpty() && list.stream().allMatch(elementValidator)));
        }

        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String path, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
            return add(new ConfigValue<>(path, defaultValue, v -> v instanceof List<?> list && list.stream().allMatch(elementValidator)));
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            return value;
        }

        public ModConfigSpec build() { return new ModConfigSpec(values); }
    }

    public static class ConfigValue<T> {
        private final String path;
        private final T defaultValue;
        private final Predicate<Object> validator;
        private ModConfigSpec spec;
        private T value;

        ConfigValue(String path, T defaultValue, Predicate<Object> validator) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.validator = validator;
        }

        @SuppressWarnings("unchecked")
        void load(Config file) {
            Object read = file == null ? null : file.get(path);
            value = read != null && validator.test(read) ? (T) read : defaultValue;
        }

        public T get() {
            if (spec == null || !spec.loaded) throw new IllegalStateException("Cannot get config value before config is loaded: " + path);
            return value;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(String path, boolean defaultValue) {
            super(path, defaultValue, v -> v instanceof Boolean);
        }
    }
}
