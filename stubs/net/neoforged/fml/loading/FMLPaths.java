// Stand-in for the game, not the real one: only what access_denied calls.
package net.neoforged.fml.loading;

import java.nio.file.Path;
import java.nio.file.Paths;

public enum FMLPaths {
    CONFIGDIR("config");

    private final String relative;

    FMLPaths(String relative) {
        this.relative = relative;
    }

    /** Relative to the working folder. */
    public Path get() { return Paths.get(relative).toAbsolutePath(); }
}
