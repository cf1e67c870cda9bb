// Stand-in for the game, not the real one: only what access_denied calls.
package net.neoforged.fml.config;

public record ModConfig(Type type, IConfigSpec getSpec, String getFileName) {
    public enum Type { COMMON, CLIENT, SERVER, STARTUP }
}
