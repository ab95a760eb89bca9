// Stand-in for Forge's ForgeConfigSpec: typed config values with defaults and ranges, filled from a parsed TOML file.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;
import net.minecraftforge.fml.config.IConfigSpec;

public class ForgeConfigSpec implements IConfigSpec<ForgeConfigSpec> {
    private final List<ConfigValue<?>> values;
    private boolean loaded;

    private ForgeConfigSpec(List<ConfigValue<?>> values) { this.values = List.copyOf(values); }
    public boolean isLoaded() { return loaded; }
    public void setConfig(CommentedConfig config) { values.forEach(v -> v.load(config)); loaded = true; }

    public static class Builder {
        private final List<String> prefix = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();

        /**
         * Comments are ignored here; Forge writes them into the file.
         */
        public Builder comment(String... comment) { return this; }
        public Builder push(String path) { prefix.addAll(Arrays.asList(path.split("\\."))); return this; }
        public Builder pop() { prefix.remove(prefix.size() - 1); return this; }
        public BooleanValue define(String path, boolean def) { return add(new BooleanValue(path(path), def)); }
        public DoubleValue defineInRange(String path, double def, double min, double max) { return add(new DoubleValue(path(path), def, min, max)); }
        public IntValue defineInRange(String path, int def, int min, int max) { return add(new IntValue(path(path), def, min, max)); }
        public ForgeConfigSpec build() { return new ForgeConfigSpec(values); }

        @SuppressWarnings("unchecked")
        public <T> ConfigValue<List<? extends T>> defineList(String path, List<? extends T> def, Predicate<Object> validator) {
            return add(new ConfigValue<>(path(path), def, raw -> {
                if (!(raw instanceof List<?> list)) return null;
                List<?> kept = list.stream().filter(validator).toList();
                return kept.isEmpty() ? null : (List<? extends T>) kept;
            }));
        }

        private List<String> path(String path) {
            List<String> full = new ArrayList<>(prefix);
            full.addAll(Arrays.asList(path.split("\\.")));
            return full;
        }

        private <V extends ConfigValue<?>> V add(V value) { values.add(value); return value; }
    }

    public static class ConfigValue<T> {
        private final List<String> path;
        private final T def;
        private final Function<Object, T> read;
        private T value;

        ConfigValue(List<String> path, T def, Function<Object, T> read) { this.path = path; this.def = def; this.read = read; value = def; }
        /**
         * Returns the default before setConfig, unlike Forge, which throws when the config is not
         * loaded.
         */
        public T get() { return value; }
        void load(CommentedConfig config) { Object raw = config.get(path); T v = raw == null ? null : read.apply(raw); value = v == null ? def : v; }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, boolean def) { super(path, def, raw -> raw instanceof Boolean b ? b : null); }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(List<String> path, double def, double min, double max) { super(path, def, raw -> raw instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max ? n.doubleValue() : null); }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(List<String> path, int def, int min, int max) { super(path, def, raw -> raw instanceof Integer n && n >= min && n <= max ? n : null); }
    }
}
