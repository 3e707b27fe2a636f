package net.neoforged.neoforge.common;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import org.tomlj.Toml;
import org.tomlj.TomlArray;
import org.tomlj.TomlParseResult;

/** Stand-in for NeoForge's ModConfigSpec, read with tomlj: unusable values keep their defaults. */
public final class ModConfigSpec {
    private final List<ConfigValue<?>> values;

    private ModConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    public void load(Path file) throws IOException {
        // This stub only reads the file; NeoForge also writes defaults and corrected values back
        // into it.
        TomlParseResult toml = Toml.parse(Files.exists(file) ? Files.readString(file) : "");
        toml.errors().forEach(System.err::println);
        for (ConfigValue<?> value : values) value.read(toml.get(value.path));
    }

    public static class ConfigValue<T> {
        private final String path;
        private final T defaultValue;
        private final Function<Object, T> convert;
        private volatile T value;

        ConfigValue(String path, T defaultValue, Function<Object, T> convert) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.convert = convert;
            this.value = defaultValue;
        }

        /**
         * Before any load this returns the default, while NeoForge throws IllegalStateException
         * for a value read before its config is loaded.
         */
        public T get() {
            return value;
        }

        void read(Object raw) {
            T read = raw == null ? null : convert.apply(raw);
            value = read == null ? defaultValue : read;
        }
    }

    public static final class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(String path, Boolean defaultValue) {
            super(path, defaultValue, raw -> raw instanceof Boolean flag ? flag : null);
        }
    }

    public static final class IntValue extends ConfigValue<Integer> {
        IntValue(String path, Integer defaultValue, int min, int max) {
            super(path, defaultValue, raw -> raw instanceof Long n && n >= min && n <= max ? n.intValue() : null);
        }
    }

    public static final class DoubleValue extends ConfigValue<Double> {
        DoubleValue(String path, Double defaultValue, double min, double max) {
            super(path, defaultValue, raw -> raw instanceof Number n && n.doubleValue() >= min
                && n.doubleValue() <= max ? n.doubleValue() : null);
        }
    }

    public static final class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();

        // Only the real host writes comments into the file.
        public Builder comment(String... comment) {
            return this;
        }

        public Builder push(String name) {
            path.add(name);
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(new BooleanValue(key(name), defaultValue));
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(new IntValue(key(name), defaultValue, min, max));
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            return add(new DoubleValue(key(name), defaultValue, min, max));
        }

        @SuppressWarnings("unchecked")
        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String name, List<? extends T> defaultValue,
                Supplier<T> newElement, Predicate<Object> elementValidator) {
            String key = key(name);
            return add(new ConfigValue<>(key, defaultValue, raw -> {
                if (!(raw instanceof TomlArray array)) return null;
                List<T> kept = new ArrayList<>();
                for (Object entry : array.toList()) {
                    if (elementValidator.test(entry)) kept.add((T) entry);
                    else System.err.println(key + ": dropped invalid entry " + entry);
                }
                return kept;
            }));
        }

        public ModConfigSpec build() {
            return new ModConfigSpec(List.copyOf(values));
        }

        private String key(String name) {
            return path.isEmpty() ? name : String.join(".", path) + "." + name;
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            return value;
        }
    }
}
