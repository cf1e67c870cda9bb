/*
 * Declares the mod's common settings on a NeoForge config spec and copies the loaded values into
 * public static fields that other code reads directly. The private value handles are defined in
 * order on one builder, and the spec is built after them. The two config-event handlers copy every
 * handle's current value into its matching public field when this spec loads or reloads. Until the
 * first matching load event, each public field holds null.
 */
package fox.mods.access_denied.config;

import java.util.List;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Registered on the mod event bus because config loading and reloading events are posted there,
 * not on the game bus.
 */
@EventBusSubscriber(modid = "access_denied", bus = EventBusSubscriber.Bus.MOD)
public class AccessDeniedConfiguration {

    /**
     * All values are defined on this one builder, and SPEC is built from it, so every define must
     * run before SPEC is built in static initialisation order.
     */
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();
    /**
     * Defaults to blocking only the End. The list may be empty, meaning no dimension is refused
     * outright, and each element only has to be a String, so ids are not checked against the
     * dimension registry here.
     */
    private static final ModConfigSpec.ConfigValue<List<? extends String>> DISABLED_DIMENSIONS = BUILDER
            .comment(" A list of registry ids of dimensions players cannot travel to at all.")
            .defineListAllowEmpty("disabledDimensions", List.of("minecraft:the_end"), AccessDeniedConfiguration::validateString);
    /**
     * Off by default, so a refused player stays where they are unless this is enabled.
     */
    private static final ModConfigSpec.BooleanValue PUSH_BACK_PLAYER = BUILDER
            .comment("\n Whether to push the player back or not when not meeting the requirements to access a dimension.")
            .define("pushBackPlayer", false);
    private static final ModConfigSpec.BooleanValue CONSUME_ITEMS = BUILDER
            .comment("\n Whether to consume the items specified in the itemsKey requirement.")
            .define("consumeItems", false);
    private static final ModConfigSpec.ConfigValue<? extends String> ACCESS_DENIED_MESSAGE = BUILDER
            .comment("\n Message displayed when the player cannot access the dimension.")
            .define("accessDeniedMessage", "Access Denied!");

    /**
     * The default has 19 entries: a header line, one line per requirement type, two lines for
     * per-mob and per-block counts, and a closing line. Per its comment, entries are matched by
     * position, so reordering or removing one shifts every later entry onto the wrong requirement.
     * Tokens between percent signs are left as literal text here.
     */
    private static final ModConfigSpec.ConfigValue<List<? extends String>> REQUIREMENTS_MESSAGE_BUILDER = BUILDER
            .comment("\n This is the list of Strings that form the message with the missing requirements. You can modify each part to translate it or change text, but mesculating their order or deleting an entry will break the functionality. If it happens, delete the config file.\n" +
                            "There will now be a list of the requirements in the order of Strings they appear.\n" +
                            "2. blocksBroken\n" +
                            "3. blocksPlaced\n" +
                            "4. xpLevel\n" +
                            "5. playerKills\n" +
                            "6. mobKills\n" +
                            "7. playTime\n" +
                            "8. itemKeys\n" +
                            "9. effects\n" +
                            "10. health\n" +
                            "11. deaths\n" +
                            "12. chance\n" +
                            "13. advancements\n" +
                            "14. ftbQuestIds\n" +
                            "15. jumps\n" +
                            "16. timesFished")
            .defineList("requirementsMessageBuilder",
                    List.of("You need to:",
                            "Break another %missingBlocksBroken% blocks",
                            "Place another %missingBlocksPlaced% blocks",
                            "Get another %missingXpLevels% experience levels",
                            "Kill another %missingPlayerKills% players",
                            "Kill another %missingMobKills% mobs",
                            "Play for another %missingPlayTime% seconds",
                            "Have the items %missingItems%",
                            "Have the effects %missingEffects%",
                            "Have another %missingHealth% hearts",
                            "Die another %missingDeaths% times",
                            "Try again! You have a %chance% chance",
                            "Complete the advancements %missingAdvancements%",
                            "Complete the Quests %missingFtbQuests%",
                            "Jump another %missingJumps% times",
                            "Fish another %missingFishingCount% times",
                            "Kill another %count% of %mob%",
                            "Break another %count% of %block%",
                            "to enter this dimension."
            ),
                    AccessDeniedConfiguration::validateString);

    public static final ModConfigSpec SPEC = BUILDER.build();

    /**
     * Public copies that onLoad and onReload reassign as a whole. They are null before the first
     * load of this spec.
     */
    public static List<? extends String> disabledDimensions;
    /**
     * Boxed, so it is null until loaded, and unboxing it before then throws NullPointerException.
     */
    public static Boolean pushBackPlayer;
    public static Boolean consumeItems;
    public static String accessDeniedMessage;
    public static List<? extends String> requirementsMessageBuilder;

    /**
     * Element validator shared by both lists: it accepts any String and rejects every other type,
     * such as a number written into the config file.
     */
    private static boolean validateString(final Object obj) {
        return obj instanceof String;
    }

    @SubscribeEvent
    static void onLoad(final ModConfigEvent.Loading event) {
        // Loading events arrive for each config the mod registers, so this identity check stops
        // values from being read when a different spec loads.
        if (event.getConfig().getSpec() != SPEC) return;

        // Copies each value once here so callers read plain fields instead of going through the
        // handles.
        disabledDimensions = DISABLED_DIMENSIONS.get();
        pushBackPlayer = PUSH_BACK_PLAYER.get();
        consumeItems = CONSUME_ITEMS.get();
        accessDeniedMessage = ACCESS_DENIED_MESSAGE.get();
        requirementsMessageBuilder = REQUIREMENTS_MESSAGE_BUILDER.get();
    }

    @SubscribeEvent
    static void onReload(final ModConfigEvent.Reloading event) {
        // Same guard as onLoad: only reloads of this spec refresh the fields.
        if (event.getConfig().getSpec() != SPEC) return;

        // Same copy as onLoad, so edits picked up by a reload reach readers without a restart.
        disabledDimensions = DISABLED_DIMENSIONS.get();
        pushBackPlayer = PUSH_BACK_PLAYER.get();
        consumeItems = CONSUME_ITEMS.get();
        accessDeniedMessage = ACCESS_DENIED_MESSAGE.get();
        requirementsMessageBuilder = REQUIREMENTS_MESSAGE_BUILDER.get();
    }
}
