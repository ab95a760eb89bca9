// Stand-in for FML's ModConfig: a config spec registered by a mod, with its type (SERVER: per world).
package net.minecraftforge.fml.config;

public record ModConfig(ModConfig.Type type, IConfigSpec<?> spec, String modId) {
    public enum Type { COMMON, CLIENT, SERVER }
    public String fileName() { return modId + "-" + type.name().toLowerCase(java.util.Locale.ROOT) + ".toml"; }
}
