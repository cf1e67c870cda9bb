/*
 * Checks the dimension-change hook on players who are refused or let through. A refusal is
 * recognised by three signs: changeDimension returns the same player, the player is still in the
 * overworld and the portal cooldown is 300. Requirement files and the common config are rewritten
 * before each case, and then the test checks the portal action, the pushback, the item use and the
 * chat or action-bar lines.
 */
package fox.mods.access_denied.mixin;

import static org.junit.jupiter.api.Assertions.*;

import fox.mods.access_denied.AccessDenied;
import fox.mods.access_denied.TestGame;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.portal.DimensionTransition;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

import top.theillusivec4.curios.api.CuriosApi;

class PlayerTeleportsTest {
    static final String DENIED = "[action bar] \u00a7c\u00a7lAccess Denied!";

    static void nether(String extra) {
        TestGame.write("access_denied/nether.json", "{\"dimension\":\"minecraft:the_nether\"," + extra + "}");
    }

    /** A new player at (0.5, 64, 0.5) looking +Z, refused the nether. */
    static ServerPlayer refused(MinecraftServer server, String name) {
        ServerPlayer p = server.addPlayer(name);
        p.setPos(0.5, 64, 0.5);
        p.setRot(0, 0);
        refuse(p);
        return p;
    }

    /**
     * The player is checked in the overworld, so staying in the overworld means the travel was
     * stopped.
     */
    static void refuse(ServerPlayer p) {
        assertSame(p, p.changeDimension(new DimensionTransition(p.getServer().getLevel(Level.NETHER), new Vec3(8, 70, 8))));
        assertEquals(Level.OVERWORLD, p.level().dimension());
        assertEquals(300, p.portalCooldown);
    }

    /**
     * With disabled true the travel is refused even though the file has no requirement to fail.
     * Only the denial line is sent, with no list of requirements, and z stays 0.5, so there is no
     * pushback.
     */
    @Test
    void disabledDimensionRefusesAPlayerMeetingEverythingWithoutRequirementList() {
        MinecraftServer server = TestGame.start();
        nether("\"disabled\":true");
        ServerPlayer p = refused(server, "PtDisabled");
        assertEquals(0.5, p.position().z);
        assertEquals(List.of(DENIED), p.messages);
    }

    @Test
    void failedRequirementsRunThePortalAction() {
        MinecraftServer server = TestGame.start();
        // The three arrays are read by index. Action 1 breaks the portal, 2 pushes the player
        // back, 3 does both, and 0 and 9 do neither. A new player fails xpLevel 30, so every case
        // is refused.
        int[] ids = {1, 2, 3, 0, 9};
        boolean[] breaks = {true, false, true, false, false};
        boolean[] pushes = {false, true, true, false, false};
        for (int i = 0; i < ids.length; i++) {
            nether("\"xpLevel\":30,\"portalAction\":" + ids[i]);
            // This builds a column of portal blocks at x 0, z 0 from y 64 to 67, where the player
            // stands.
            for (int y = 64; y < 68; y++) server.overworld().setBlock(new BlockPos(0, y, 0), Blocks.NETHER_PORTAL.defaultBlockState(), 3);
            ServerPlayer p = refused(server, "PtAction" + ids[i]);
            String c = "action " + ids[i];
            // (0, 67, 0) lies outside the 3x3x3 box but is joined to the portal in it.
            assertEquals(!breaks[i], server.overworld().getBlockState(new BlockPos(0, 67, 0)).is(Blocks.NETHER_PORTAL), c);
            assertEquals(!breaks[i], server.overworld().getBlockState(new BlockPos(0, 64, 0)).is(Blocks.NETHER_PORTAL), c);
            // A push moves the player from z 0.5 to -2.5, three blocks back from the +Z the player
            // faces.
            assertEquals(pushes[i] ? -2.5 : 0.5, p.position().z, 1e-9, c);
        }
    }

    /**
     * With consumeItems on, the three items are one stack of 3 rods in slot 0, one diamond in slot
     * 1 and a pearl in a curios ring slot. A passed travel takes exactly one of each: 3 rods
     * become 2, so the items are not taken twice.
     */
    @Test
    void eachTravelChecksOnceTakingOneOfEachItemOrPushingBack() {
        MinecraftServer server = TestGame.start();
        TestGame.write("access_denied-common.toml", "consumeItems = true\npushBackPlayer = true\n");
        nether("\"itemsKey\":[\"minecraft:blaze_rod\",\"minecraft:diamond\",\"minecraft:ender_pearl\"]");
        ServerPlayer p = server.addPlayer("PtOnce");
        p.getInventory().add(new ItemStack(Items.BLAZE_ROD, 3));
        p.getInventory().add(new ItemStack(Items.DIAMOND));
        CuriosApi.getCuriosInventory(p).get().setEquipped("ring", new ItemStack(Items.ENDER_PEARL));
        // The curios flag is forced on and put back in finally, so later tests see the value it
        // had before.
        boolean curios = AccessDenied.curios;
        AccessDenied.curios = true;
        try {
            assertSame(p, p.changeDimension(new DimensionTransition(server.getLevel(Level.NETHER), new Vec3(8, 70, 8))));
        } finally {
            AccessDenied.curios = curios;
        }
        assertEquals(Level.NETHER, p.level().dimension());
        assertEquals(2, p.getInventory().items.get(0).getCount());
        assertTrue(p.getInventory().items.get(1).isEmpty());
        assertTrue(CuriosApi.getCuriosInventory(p).get().findFirstCurio(Items.ENDER_PEARL).isEmpty());

        // Action 0 by itself does no push, as the previous test shows, so the -2.5 here comes from
        // pushBackPlayer in the config.
        nether("\"xpLevel\":30,\"portalAction\":0");
        assertEquals(-2.5, refused(server, "PtPushed").position().z, 1e-9);

        // Refused on health, checked after the items and listed in chat: the rods stay.
        nether("\"itemsKey\":[\"minecraft:blaze_rod\"],\"health\":40");
        ServerPlayer kept = server.addPlayer("PtKept");
        kept.getInventory().add(new ItemStack(Items.BLAZE_ROD, 2));
        refuse(kept);
        assertEquals(2, kept.getInventory().items.get(0).getCount());
    }

    /**
     * With no requirement file for the nether, the player arrives at the target x 8 with no
     * message at all.
     */
    @Test
    void dimensionWithoutRequirementFileIsEntered() {
        MinecraftServer server = TestGame.start();
        ServerPlayer p = server.addPlayer("PtFree");
        assertSame(p, p.changeDimension(new DimensionTransition(server.getLevel(Level.NETHER), new Vec3(8, 70, 8))));
        assertEquals(Level.NETHER, p.level().dimension());
        assertEquals(8, p.position().x);
        assertEquals(List.of(), p.messages);
    }

    @Test
    void secondRefusalAtOnceRepeatsDenialButNotTheRequirementList() {
        MinecraftServer server = TestGame.start();
        nether("\"xpLevel\":30");
        ServerPlayer p = refused(server, "PtTwice");
        assertEquals(DENIED, p.messages.get(0));
        // The second line is the chat list, and it names the unmet xpLevel of 30.
        assertTrue(p.messages.get(1).startsWith("[chat] ") && p.messages.get(1).contains("30"), p.messages.get(1));
        refuse(p);
        // A second refusal right away adds only the denial line. The requirement list is not sent
        // again.
        assertEquals(List.of(DENIED), p.messages.subList(2, p.messages.size()));
    }
}
