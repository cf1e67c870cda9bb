/*
 * Tests the requirement checker, the loader and the sync command directly against a test server,
 * where each test method gets a new server because JUnit makes one instance per method. `passes`
 * rewrites one nether file and asks DimensionRequirementChecker for the result. `put` only writes
 * to disk, so whether a change is seen shows when the files are read: at travel, on
 * loadRequirements or through /sync-requirements.
 */
package fox.mods.access_denied.requirements;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.ftb.mods.ftbquests.quest.Quest;
import dev.ftb.mods.ftbquests.quest.ServerQuestFile;
import fox.mods.access_denied.AccessDenied;
import fox.mods.access_denied.TestGame;
import fox.mods.access_denied.network.AccessDeniedModVariables;
import fox.mods.access_denied.network.AccessDeniedModVariables.PlayerVariables;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.portal.DimensionTransition;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.ModList;
import net.neoforged.fml.loading.FMLPaths;

import org.junit.jupiter.api.Test;

import top.theillusivec4.curios.api.CuriosApi;

class DimensionGateTest {
    static final String NETHER = "minecraft:the_nether";
    final MinecraftServer server = TestGame.start();

    /**
     * Requirement files live in the access_denied folder under the config directory.
     */
    static Path file(String name) {
        return FMLPaths.CONFIGDIR.get().resolve("access_denied/" + name);
    }

    /** Writes a requirement file on disk only, without reloading. */
    static void put(String name, String json) throws Exception {
        Files.writeString(file(name), json);
    }

    void travel(ServerPlayer p, ResourceKey<Level> to) {
        p.changeDimension(new DimensionTransition(server.getLevel(to), new Vec3(0, 64, 0)));
    }

    /**
     * Every call overwrites the same n.json, so only the fields passed in that call apply.
     */
    boolean passes(ServerPlayer p, String fields) {
        TestGame.write("access_denied/n.json", "{\"dimension\":\"" + NETHER + "\"," + fields + "}");
        return DimensionRequirementChecker.passedRequirements(p, NETHER);
    }

    static PlayerVariables vars(ServerPlayer p) {
        return p.getData(AccessDeniedModVariables.PLAYER_VARIABLES);
    }

    @Test
    void travelRefusedListingMissingPartsThenEntered() throws Exception {
        var stone = server.getAdvancements().add("minecraft:story/mine_stone", "Stone Age");
        ServerPlayer p = server.addPlayer("Gate1");
        // An xp level of 5 already meets xpLevel 5, so xp is left out of the message while the
        // other four parts are listed.
        p.experienceLevel = 5;
        // Not loaded yet: each travel reads the files again.
        put("nether.json", "{\"dimension\":\"" + NETHER + "\",\"blocksBroken\":3,\"xpLevel\":5,\"itemsKey\":[\"minecraft:blaze_rod\"],"
                + "\"advancements\":[\"minecraft:story/mine_stone\"],\"mobBounties\":{\"minecraft:zombie\":2}}");
        travel(p, Level.NETHER);
        assertEquals(Level.OVERWORLD, p.level().dimension());
        // The advancement appears by its title, Stone Age, and not by its id. The blocks line asks
        // for another 3 because 3 are needed and 0 were broken.
        assertEquals(List.of("[action bar] §c§lAccess Denied!", "[chat] §cYou need to:\nBreak another §e3§6 blocks\n§cHave the items §e§eBlaze Rod§6\n§c"
                + "Complete the advancements §e§eStone Age§6\n§cKill another §62§c of §eZombie§c\nto enter this dimension."), p.messages);

        // Each listed part is met in turn, after which the same file lets the player in.
        vars(p).blocksBroken = 3;
        vars(p).mobBounties.put("minecraft:zombie", 2);
        p.getInventory().add(new ItemStack(Items.BLAZE_ROD));
        p.getAdvancements().award(stone);
        travel(p, Level.NETHER);
        assertEquals(Level.NETHER, p.level().dimension());
    }

    @Test
    void configDisabledDimensionRefusedWithPushBackWhenConfigured() {
        ServerPlayer p = server.addPlayer("Gate2");
        p.setPos(10, 64, 0);
        p.setRot(-90, 0); // looking toward +x
        // Under the starting config the End is refused with only the denial line, and x stays 10,
        // so there is no pushback.
        travel(p, Level.END);
        assertEquals(List.of("[action bar] §c§lAccess Denied!"), p.messages);
        assertEquals(10, p.position().x);

        TestGame.write("access_denied-common.toml", "disabledDimensions = [\"" + NETHER + "\"]\npushBackPlayer = true\n");
        travel(p, Level.NETHER);
        assertEquals(Level.OVERWORLD, p.level().dimension());
        // The pushback moves the player from x 10 to 7, three blocks against the +x facing.
        assertEquals(7, p.position().x, 1e-9);
        travel(p, Level.END);
        // The rewritten config lists only the nether, so the End is now entered and the new list
        // replaces the earlier one.
        assertEquals(Level.END, p.level().dimension());
    }

    @Test
    void countersPassAtAndAboveTheThresholdOnly() throws Exception {
        ServerPlayer p = server.addPlayer("Gate3");
        String[] names = {"blocksBroken", "blocksPlaced", "playerKills", "mobKills", "playTime", "deaths", "jumps", "timesFished", "xpLevel", "health"};
        // The eight counters are set by reflection to index + 2, which needs public double fields.
        // xpLevel (index 8) gets 10 and health (index 9) gets 11 the same way.
        for (int i = 0; i < 8; i++) PlayerVariables.class.getField(names[i]).setDouble(vars(p), i + 2);
        p.experienceLevel = 10;
        p.setHealth(11);
        for (int i = 0; i < names.length; i++) {
            String n = "\"" + names[i] + "\":";
            // Each field is held at i + 2, so thresholds i + 1 and i + 2 pass and i + 3 fails. For
            // jumps, at index 6 with value 8, thresholds 7 and 8 pass and 9 fails.
            assertTrue(passes(p, n + (i + 1)) && passes(p, n + (i + 2)), names[i]);
            assertFalse(passes(p, n + (i + 3)), names[i]);
        }
    }

    @Test
    void itemCurioEffectQuestBountyAndChanceChecks() {
        ServerPlayer p = server.addPlayer("Gate4");
        // The End has no requirement file, so it passes.
        assertTrue(DimensionRequirementChecker.passedRequirements(p, "minecraft:the_end"));
        String diamond = "\"itemsKey\":[\"minecraft:diamond\"]", pearl = "\"itemsKey\":[\"minecraft:ender_pearl\"]";
        p.getInventory().add(new ItemStack(Items.DIAMOND, 2));
        p.getInventory().add(new ItemStack(Items.DIAMOND, 3));
        assertTrue(passes(p, diamond));
        // Every listed item is needed, so a missing blaze rod fails even though the diamonds are
        // there.
        assertFalse(passes(p, "\"itemsKey\":[\"minecraft:diamond\",\"minecraft:blaze_rod\"]"));
        TestGame.write("access_denied-common.toml", "consumeItems = true\n");
        assertTrue(passes(p, diamond));
        // With consumeItems on, one of the five diamonds is taken, leaving 4 across the two
        // stacks. The test does not check which stack it came from.
        assertEquals(1 + 3, p.getInventory().items.get(0).getCount() + p.getInventory().items.get(1).getCount());

        CuriosApi.getCuriosInventory(p).get().setEquipped("ring", new ItemStack(Items.ENDER_PEARL));
        // A pearl in a curios slot counts only while AccessDenied.curios is true.
        assertFalse(passes(p, pearl));
        boolean curios = AccessDenied.curios;
        AccessDenied.curios = true;
        try {
            assertTrue(passes(p, pearl));
            // The pass above used up the only pearl, so the same check now fails.
            assertFalse(passes(p, pearl)); // consumed
        } finally {
            AccessDenied.curios = curios;
        }

        String effect = "\"effects\":[\"minecraft:night_vision\"]";
        assertFalse(passes(p, effect));
        p.addEffect(new MobEffectInstance(MobEffects.NIGHT_VISION));
        assertTrue(passes(p, effect));

        String bounty = "\"blockBounties\":{\"minecraft:stone\":1}";
        assertFalse(passes(p, bounty));
        vars(p).blockBounties.put("minecraft:stone", 1);
        assertTrue(passes(p, bounty));

        // Both chance 0 and chance 100 are expected to pass.
        assertTrue(passes(p, "\"chance\":0") && passes(p, "\"chance\":100"));

        // The ids are hex. The second has its top bit set, so 0x800000000000001AL is negative as a
        // long and can only be matched when the id is read as unsigned.
        String quest = "\"ftbQuestIds\":[\"1A\",\"800000000000001A\"]";
        // While ftbquests is not in ModList, quest requirements are not checked and pass.
        assertTrue(passes(p, quest)); // no quests mod
        ModList.get().loaded.add("ftbquests");
        try {
            Quest q = ServerQuestFile.INSTANCE.addQuest(0x1AL, "Title"), high = ServerQuestFile.INSTANCE.addQuest(0x800000000000001AL, "High");
            assertFalse(passes(p, quest));
            DimensionRequirementChecker.ShowRequirementsMessage(p, DimensionRequirementsLoader.getRequirements().get(NETHER));
            assertTrue(p.messages.get(p.messages.size() - 1).contains("\u00a7eTitle, \u00a7eHigh"), p.messages.toString());
            // In the ServerQuestFile stub a player without a team is their own team, so completing
            // both quests for p meets the requirement.
            ServerQuestFile.INSTANCE.getOrCreateTeamData(p).complete(q);
            ServerQuestFile.INSTANCE.getOrCreateTeamData(p).complete(high);
            assertTrue(passes(p, quest));
        } finally {
            // The finally block unlists the mod and reloads the files, so later tests start from
            // what is on disk.
            ModList.get().loaded.remove("ftbquests");
            DimensionRequirementsLoader.loadRequirements();
        }
    }

    @Test
    void loaderSkipsBadAndDuplicateFilesAndReloadDropsRemovedOnes() throws Exception {
        put("a.json", "{\"xpLevel\":1}");
        put("b.json", "{\"dimension\":\"Not Valid!\"}");
        put("c.json", "not json {");
        put("d.json", "{\"dimension\":\"the_nether\"}");
        put("e.json", "{\"dimension\":\"" + NETHER + "\"}");
        put("f.json", "{\"dimension\":\"minecraft:the_end\"}");
        put("g.txt", "{\"dimension\":\"minecraft:overworld\"}");
        DimensionRequirementsLoader.loadRequirements();
        // Only the nether and the End remain. a, b, c and g add no key, d adds none of its own,
        // and g.txt is skipped, so the overworld it names is absent.
        assertEquals(Set.of(NETHER, "minecraft:the_end"), DimensionRequirementsLoader.getRequirements().keySet());
        Files.delete(file("f.json"));
        DimensionRequirementsLoader.loadRequirements();
        // The reload replaces the map, so the End is gone once f.json is deleted.
        assertEquals(Set.of(NETHER), DimensionRequirementsLoader.getRequirements().keySet());
    }

    @Test
    void syncCommandReloadsForOperatorsAndConsoleOnly() throws Exception {
        ServerPlayer p = server.addPlayer("Gate6");
        p.permissionLevel = 2;
        put("n.json", "{\"dimension\":\"" + NETHER + "\"}");
        server.getCommands().performPrefixedCommand(p.createCommandSourceStack(), "/sync-requirements");
        // Permission level 2 does not run the command, so the file just written stays unloaded.
        assertTrue(DimensionRequirementsLoader.getRequirements().isEmpty());

        p.permissionLevel = 4;
        server.getCommands().performPrefixedCommand(p.createCommandSourceStack(), "/sync-requirements");
        assertEquals(Set.of(NETHER), DimensionRequirementsLoader.getRequirements().keySet());
        assertEquals("[action bar] Loaded all requirements!", p.messages.get(p.messages.size() - 1));

        Files.delete(file("n.json"));
        // The server console source may also run the reload, and an empty folder leaves no
        // requirements.
        server.getCommands().performPrefixedCommand(server.createCommandSourceStack(), "/sync-requirements");
        assertTrue(DimensionRequirementsLoader.getRequirements().isEmpty());
    }
}
