/*
 * Reads one JSON file per dimension from the access_denied config folder and turns each into a
 * DimensionRequirement, keyed by the normalized dimension id. loadRequirements rebuilds the shared
 * static map that getRequirements exposes. It also records whether FTB Quests is loaded, so
 * loadRequirements must run before FtbQuestsHelper reads that flag.
 */
package fox.mods.access_denied.requirements;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.mojang.logging.LogUtils;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.fml.ModList;
import net.neoforged.fml.loading.FMLPaths;

import org.slf4j.Logger;

public class DimensionRequirementsLoader {
    private static final Logger LOGGER = LogUtils.getLogger();
    private static final Gson GSON = new Gson();
    public static final File CONFIG_DIR = new File(FMLPaths.CONFIGDIR.get().toFile(), "access_denied");
    /**
     * Set only at the end of loadRequirements; FtbQuestsHelper.isQuestCompleted treats every quest
     * as done while it is false.
     */
    public static Boolean ftbQuests = false;

    private static final Map<String, DimensionRequirement> DIMENSION_REQUIREMENTS = new HashMap<>();

    /**
     * Returns the map itself, so callers see the contents of the latest load and any change they
     * make to it.
     */
    public static Map<String, DimensionRequirement> getRequirements() {
        return DIMENSION_REQUIREMENTS;
    }

    public static void loadRequirements() {
        // Clearing first makes a reload replace the earlier entries rather than add to them.
        DIMENSION_REQUIREMENTS.clear();

        // Create folder if does not exist
        if (!CONFIG_DIR.exists() && CONFIG_DIR.mkdirs()) {
            LOGGER.info("Created config folder: {}", CONFIG_DIR.getAbsolutePath());
        }

        // Only names ending in ".json" are read; listFiles gives null when the folder is not a
        // directory or cannot be read.
        File[] files = CONFIG_DIR.listFiles((dir, name) -> name.endsWith(".json"));
        if (files == null) {
            LOGGER.warn("No requirement files found in {}", CONFIG_DIR.getAbsolutePath());
            // This early return leaves ftbQuests at whatever value it held before.
            return;
        }

        // listFiles gives no fixed order, so when two files name the same dimension, which one is
        // kept depends on that order.
        for (File file : files) {
            try (FileReader reader = new FileReader(file)) {
                // Read the JSON object once
                JsonObject obj = GSON.fromJson(reader, JsonObject.class);

                // Require "dimension" key
                if (obj == null || !obj.has("dimension")) {
                    LOGGER.warn("File {} skipped: missing 'dimension' key", file.getName());
                    continue;
                }

                String dimensionKey = obj.get("dimension").getAsString();
                ResourceLocation dimensionId = ResourceLocation.tryParse(dimensionKey);

                if (dimensionId == null) {
                    LOGGER.error("Invalid dimension ID '{}' in file {}", dimensionKey, file.getName());
                    continue;
                }

                // The normalized form lets "the_nether" and "minecraft:the_nether" meet as the
                // same key in the duplicate check.
                String dimensionString = dimensionId.toString();
                if (DIMENSION_REQUIREMENTS.containsKey(dimensionString)) {
                    LOGGER.warn("Duplicate definition for dimension {} found in file {} \u2014 skipping!",
                            dimensionString, file.getName());
                    continue;
                }

                // The already parsed object is mapped a second time, this time into the record, so
                // the file is read only once.
                DimensionRequirement requirement = GSON.fromJson(obj, DimensionRequirement.class);
                DIMENSION_REQUIREMENTS.put(dimensionString, requirement);
                LOGGER.info("Loaded requirements for dimension {} from file {}", dimensionString, file.getName());

            } catch (IOException | JsonSyntaxException e) {
                // A file that fails to read or parse is logged and skipped, and the remaining
                // files still load.
                LOGGER.error("Failed to read requirement file: {}", file.getName(), e);
            }
        }

        if(ModList.get().isLoaded("ftbquests")) {
            ftbQuests = true;
        } else {
            ftbQuests = false;
        }
    }
}
