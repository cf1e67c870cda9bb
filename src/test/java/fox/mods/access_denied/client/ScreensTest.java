/*
 * Drives the client screens through a Minecraft object bound to a server player. pause opens the
 * pause screen for a player at a chosen permission level, press fires a button by index or by
 * label, and render returns the drawn strings. The tests cover which pause-menu buttons appear at
 * each level and which dimensions the list shows. They also walk the two-step builder to a saved
 * requirement that blocks travel, and round-trip every BuilderData field through the packet codec
 * and the server handler.
 */
package fox.mods.access_denied.client;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.Gson;
import fox.mods.access_denied.TestGame;
import fox.mods.access_denied.client.screen.*;
import fox.mods.access_denied.requirements.DimensionRequirement;
import fox.mods.access_denied.requirements.DimensionRequirementsLoader;
import fox.mods.access_denied.requirements.builder.CreateRequirementC2SPacket;
import fox.mods.access_denied.requirements.builder.data.BuilderData;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.RecordComponent;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.*;
import net.minecraft.client.gui.screens.*;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.portal.DimensionTransition;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.junit.jupiter.api.Test;

class ScreensTest {
    private static Minecraft pause(MinecraftServer server, String name, int level) {
        ServerPlayer sp = server.addPlayer(name);
        sp.permissionLevel = level;
        Minecraft mc = new Minecraft(server, sp);
        mc.setScreen(new PauseScreen());
        return mc;
    }

    /**
     * Relies on widget order. On the pause screen, index 0 is the requirements button and 1 is the
     * builder button.
     */
    private static void press(Minecraft mc, int i) {
        ((Button) mc.screen.children().get(i)).onPress();
    }

    /**
     * Matches the button's displayed text exactly, such as "Next" or "Finish"; orElseThrow fails
     * the test if no button has that label.
     */
    private static void press(Minecraft mc, String text) {
        mc.screen.children().stream().filter(w -> w instanceof Button b && b.getMessage().getString().equals(text))
                .map(Button.class::cast).findFirst().orElseThrow().onPress();
    }

    private static List<String> render(Screen screen) {
        GuiGraphics g = new GuiGraphics();
        screen.render(g, 0, 0, 0);
        return g.drawn;
    }

    @Test
    void pauseMenuGetsRequirementsButtonAndBuilderOnlyForOperators() {
        MinecraftServer server = TestGame.start();
        Minecraft mc = pause(server, "Guest", 3);
        // A level-3 player gets one child; the second, builder button appears at level 4.
        assertEquals(1, mc.screen.children().size());
        press(mc, 0);
        assertInstanceOf(DimensionsRequirementsScreen.class, mc.screen);

        mc = pause(server, "Operator", 4);
        assertEquals(2, mc.screen.children().size());
        render(mc.screen);
        press(mc, 1);
        assertInstanceOf(BuilderDimensionScreen.class, mc.screen);
    }

    @Test
    void listShowsPlayableDimensionTypesAndRowsSayComingSoon() {
        TestGame.start();
        // Of five dimension ids, only the overworld and the nether become rows, in that order.
        Minecraft mc = pause(new MinecraftServer("minecraft:overworld", "minecraft:overworld_caves",
                "minecraft:debug_world", "minecraft:flat_land", "minecraft:the_nether"), "Lister", 0);
        press(mc, 0);
        List<Button> rows = ((ContainerObjectSelectionList<?>) mc.screen.children().get(0)).children().stream()
                .map(e -> (Button) e.children().get(0)).toList();
        assertEquals(List.of("Overworld", "The Nether"), rows.stream().map(b -> b.getMessage().getString()).toList());
        render(mc.screen);
        // Pressing the second row, The Nether, posts only an action-bar message and opens no
        // screen.
        rows.get(1).onPress();
        assertEquals(List.of("[action bar] Requirement details are coming soon!"), mc.player.messages);
    }

    @Test
    void builderWritesARequirementTheLoaderReadsAndTravelObeysIt() {
        MinecraftServer server = TestGame.start();
        Minecraft mc = pause(server, "Builder", 4);
        press(mc, 1);
        Screen step1 = mc.screen;
        // Next with an empty box leaves the same screen open and draws the dimension warning.
        press(mc, "Next");
        assertSame(step1, mc.screen);
        assertTrue(render(step1).contains("Please enter a dimension!"));
        ((EditBox) step1.children().get(0)).insertText("Minecraft:The_Nether");
        press(mc, "Next");

        Screen step2 = mc.screen;
        assertInstanceOf(BuilderDisabledScreen.class, step2);
        // Finish before Yes or No keeps step2 open and renders the choice warning.
        press(mc, "Finish");
        assertSame(step2, mc.screen);
        assertTrue(render(step2).contains("Please choose an answer!"));
        press(mc, "Yes");
        press(mc, "Finish");
        // The file check right after needs no wait: the requirement is written and loaded by the
        // time Finish returns.
        assertNull(mc.screen);

        assertTrue(new File(DimensionRequirementsLoader.CONFIG_DIR, "minecraft_the_nether.json").isFile());
        assertTrue(DimensionRequirementsLoader.getRequirements().get("minecraft:the_nether").disabled());
        ServerPlayer sp = server.getPlayers().get(0);
        // Travel to the disabled nether is refused, leaving the player in the overworld.
        sp.changeDimension(new DimensionTransition(server.getLevel(Level.NETHER), new Vec3(0, 64, 0)));
        assertEquals(Level.OVERWORLD, sp.level().dimension());
    }

    @Test
    void packetKeepsEveryFieldOnTheWireAndInTheFileButOnlyFromLevelFour() throws Exception {
        MinecraftServer server = TestGame.start();
        BuilderData data = new BuilderData();
        int n = 0;
        // Gives each field a distinct value from counter n: strings and list entries become
        // "minecraft:xN", ints N, the float N+0.5 and booleans true. Maps get one entry, true for
        // Boolean maps and N otherwise. With fields in declaration order, dimension gets
        // "minecraft:x1", the key looked up below.
        for (Field f : BuilderData.class.getDeclaredFields()) {
            f.setAccessible(true);
            Class<?> t = f.getType();
            String s = "minecraft:x" + ++n;
            f.set(data, t == String.class ? s : t == boolean.class ? true : t == int.class ? n : t == float.class ? n + .5f
                    : t == List.class ? List.of(s) : Map.of(s, f.getGenericType().toString().contains("Boolean") ? true : n));
        }
        FriendlyByteBuf buf = new FriendlyByteBuf();
        CreateRequirementC2SPacket packet = new CreateRequirementC2SPacket(data);
        CreateRequirementC2SPacket.STREAM_CODEC.encode(buf, packet);
        BuilderData back = CreateRequirementC2SPacket.STREAM_CODEC.decode(new FriendlyByteBuf(buf.toByteArray())).data();
        // Comparing the Gson JSON of both objects checks every field at once, including map and
        // list contents.
        assertEquals(new Gson().toJson(data), new Gson().toJson(back));

        ServerPlayer sender = server.addPlayer("Sender");
        sender.permissionLevel = 3;
        // A level-3 sender is ignored: no file is written and no requirement is loaded.
        CreateRequirementC2SPacket.handleData(packet, new IPayloadContext(sender));
        assertEquals(0, DimensionRequirementsLoader.CONFIG_DIR.list().length);
        assertTrue(DimensionRequirementsLoader.getRequirements().isEmpty());

        sender.permissionLevel = 4;
        CreateRequirementC2SPacket.handleData(packet, new IPayloadContext(sender));
        DimensionRequirement r = DimensionRequirementsLoader.getRequirements().get("minecraft:x1");
        // Each DimensionRequirement component must equal the BuilderData field of the same name.
        // Where the record holds a List but the builder holds a Map, the map's keys are compared
        // as a list; the component name labels any failure.
        for (RecordComponent c : DimensionRequirement.class.getRecordComponents()) {
            Field f = BuilderData.class.getDeclaredField(c.getName());
            f.setAccessible(true);
            Object want = f.get(data);
            assertEquals(c.getType() == List.class && want instanceof Map<?, ?> m ? new ArrayList<>(m.keySet()) : want,
                    c.getAccessor().invoke(r), c.getName());
        }
    }
}
