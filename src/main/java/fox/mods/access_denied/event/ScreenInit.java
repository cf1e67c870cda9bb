/*
 * Adds two icon buttons to the pause menu each time it is initialized on the client. onScreenInit
 * runs after a screen's own init and recognizes the pause menu by its type or by one of three
 * class names. It places the two buttons at mirrored offsets from the screen's horizontal center:
 * the left one opens DimensionsRequirementsScreen and the right one opens BuilderDimensionScreen.
 * The builder button is added only when the local player has permission level 4. ImageButton draws
 * an ordinary button with an empty label, then stretches its texture over the inner area, 2 px in
 * from each edge.
 */
package fox.mods.access_denied.event;

import com.mojang.blaze3d.systems.RenderSystem;

import fox.mods.access_denied.client.screen.BuilderDimensionScreen;
import fox.mods.access_denied.client.screen.DimensionsRequirementsScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ScreenEvent;

@EventBusSubscriber(value = Dist.CLIENT, modid = "access_denied")
public class ScreenInit {

    private static final ResourceLocation REQUIREMENTS_SCREEN_ICON = ResourceLocation.fromNamespaceAndPath("access_denied", "textures/gui/button_icon.png");
    private static final ResourceLocation REQUIREMENTS_BUILDER_ICON = ResourceLocation.fromNamespaceAndPath("access_denied", "textures/gui/requirements_builder_icon.png");


    @SubscribeEvent
    public static void onScreenInit(ScreenEvent.Init.Post event) {
        Screen screen = event.getScreen();

        if (isPauseMenu(screen)) {
            int btnWidth = 20;
            int btnHeight = 20;

            // Mirrored around the center; e.g. width 400 puts the left button at x 74 to 94 and
            // the right at 306 to 326, each 106 to 126 px from the center line of 200.
            int requirementsScreenButtonX = screen.width / 2 - 126;
            int requirementsBuilderButtonX = screen.width / 2 + 106;
            // Row height below the center quarter of the screen; e.g. height 240 gives y = 60 + 98
            // = 158.
            int y = screen.height / 4 + 98;

            ImageButton requirementsScreenButton = new ImageButton(
                    requirementsScreenButtonX,
                    y,
                    btnWidth,
                    btnHeight,
                    REQUIREMENTS_SCREEN_ICON,
                    b -> Minecraft.getInstance().setScreen(new DimensionsRequirementsScreen())
            );

            ImageButton requirementsBuilderButton = new ImageButton(
                    requirementsBuilderButtonX,
                    y,
                    btnWidth,
                    btnHeight,
                    REQUIREMENTS_BUILDER_ICON,
                    b -> BuilderDimensionScreen.open(Minecraft.getInstance().player)
            );

            event.addListener(requirementsScreenButton);
            // Permission level 4 matches the check on /sync-requirements; lower-level players
            // never get the builder button, while the viewing button is added for everyone.
            if (Minecraft.getInstance().player.hasPermissions(4)) {
                event.addListener(requirementsBuilderButton);
            }
        }
    }

    private static boolean isPauseMenu(Screen screen) {
        // A null screen is never treated as the pause menu.
        if (screen == null) return false;
        if (screen instanceof PauseScreen) return true;
        String name = screen.getClass().getSimpleName();
        // Name-based fallback so a pause menu that is not a PauseScreen subclass is still
        // recognized, provided its simple class name is one of these three.
        return "GameMenuScreen".equals(name) || "PauseScreen".equals(name) || "IngameMenuScreen".equals(name);
    }

    public static class ImageButton extends Button {
        private final ResourceLocation texture;

        public ImageButton(int x, int y, int width, int height, ResourceLocation texture, Button.OnPress pressAction) {
            // Empty label so only the icon drawn in renderWidget identifies the button;
            // DEFAULT_NARRATION supplies the narration text.
            super(x, y, width, height, Component.empty(), pressAction, DEFAULT_NARRATION);
            this.texture = texture;
        }

        @Override
        protected void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
                super.renderWidget(guiGraphics, mouseX, mouseY, partialTick);
                // Shader color is set to opaque white around the blit so the icon keeps its own
                // colors whatever the button background left behind, and later drawing starts from
                // white.
                RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
                // Maps the whole texture into the inset area: for a 20x20 button the icon is drawn
                // at 16x16 starting 2 px in from the top-left corner.
                guiGraphics.blit(texture, this.getX() + 2, this.getY() + 2, 0, 0, this.getWidth() - 4, this.getHeight() - 4, this.getWidth() - 4, this.getHeight() - 4);
                RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);

        }
    }
}
