/*
 * start boots the loader and deletes everything under the config directory. It then reloads the
 * configs from the emptied folder, reloads the dimension requirements and returns a server with
 * the overworld, nether and End. write puts text into one config file and repeats both reloads, so
 * a test sees the change at once.
 */
package fox.mods.access_denied;

import fox.mods.access_denied.requirements.DimensionRequirementsLoader;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import net.minecraft.server.MinecraftServer;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.fml.loading.StandInLoader;

/** Boots the mod once, then gives each test a new server with an empty config folder. */
public final class TestGame {
    private TestGame() {}

    public static MinecraftServer start() {
        StandInLoader.boot();
        Path config = FMLPaths.CONFIGDIR.get();
        if (Files.exists(config)) {
            try (Stream<Path> files = Files.walk(config)) {
                // Reverse order puts children before their parents, so each directory is already
                // empty when its delete runs; the config folder itself goes last.
                files.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        // Configs are reloaded before requirements, the same order write uses.
        StandInLoader.reloadConfigs();
        DimensionRequirementsLoader.loadRequirements();
        return new MinecraftServer("minecraft:overworld", "minecraft:the_nether", "minecraft:the_end");
    }

    /** Writes a file into config/, relative to it, then reloads the configs and the requirements. */
    public static void write(String file, String text) {
        try {
            Path path = FMLPaths.CONFIGDIR.get().resolve(file);
            // Creates any folders named in the relative path before writing.
            Files.createDirectories(path.getParent());
            Files.writeString(path, text);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        StandInLoader.reloadConfigs();
        DimensionRequirementsLoader.loadRequirements();
    }
}
