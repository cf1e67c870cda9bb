/*
 * A centred panel with Yes, No and Finish buttons. Yes and No fill a three-state answer field, and
 * render reads that field to pick the prompt line. Finish either raises a warning or writes the
 * answer into the given BuilderData, sends that data through NFPlatformPackets and closes the
 * screen. Only the disabled flag of the BuilderData is written here; its other fields pass through
 * as received.
 */
package fox.mods.access_denied.client.screen;

import fox.mods.access_denied.platform.services.NFPlatformPackets;
import fox.mods.access_denied.requirements.builder.data.BuilderData;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

/**
 * Second and last step of the requirement builder. It asks whether the dimension is disabled,
 * stores the answer in the BuilderData and sends it to the server.
 */
public class BuilderDisabledScreen extends Screen {
    /**
     * Size of the background texture in pixels; every widget and text offset is measured from the
     * panel's top-left corner.
     */
    private static final int IMAGE_WIDTH = 176;
    private static final int IMAGE_HEIGHT = 103;

    /**
     * Recomputed in init on each resize. For example, a 400x300 window gives leftPos (400-176)/2 =
     * 112 and topPos (300-103)/2 = 98 with integer division.
     */
    private int leftPos;
    private int topPos;

    // Null until the player picks an answer.
    private Boolean disabled = null;

    /**
     * Nothing in the screen resets it, so the warning stays drawn after an answer is picked until
     * Finish closes the screen.
     */
    private boolean showBlankWarning = false;

    private static final ResourceLocation BACKGROUND =
            ResourceLocation.parse("access_denied:textures/gui/builder_dimension.png");

    private final BuilderData builderData;

    public BuilderDisabledScreen(BuilderData builderData) {
        super(Component.literal("Requirement Builder"));
        this.builderData = builderData;
    }

    @Override
    protected void init() {
        super.init();
        this.leftPos = (this.width - IMAGE_WIDTH) / 2;
        this.topPos = (this.height - IMAGE_HEIGHT) / 2;

        // Yes spans x 28 to 83 and No spans 93 to 148, leaving a 10-pixel gap; both only set the
        // answer, and nothing is sent before Finish.
        addRenderableWidget(Button.builder(Component.translatable("gui.access_denied.button_yes"), b -> disabled = true)
                .bounds(this.leftPos + 28, this.topPos + 50, 55, 20).build());
        addRenderableWidget(Button.builder(Component.translatable("gui.access_denied.button_no"), b -> disabled = false)
                .bounds(this.leftPos + 93, this.topPos + 50, 55, 20).build());

        // Finish is centred horizontally: (176 - 45) / 2 = 65. It sits 26 pixels above the panel's
        // bottom edge.
        addRenderableWidget(Button.builder(
                Component.translatable("gui.access_denied.button_finish"),
                b -> {
                    // Without an answer only the warning is set and the screen stays open.
                    if (disabled == null) {
                        showBlankWarning = true;
                        return;
                    }
                    builderData.setDisabled(disabled);
                    // The whole BuilderData object is handed over, not just this answer.
                    new NFPlatformPackets().sendCreateRequirement(builderData);
                    onClose();
                }
        ).bounds(
                this.leftPos + (IMAGE_WIDTH - 45) / 2, this.topPos + IMAGE_HEIGHT - 26, 45, 20
        ).build());
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        // Copies the 176x103 region of a 176x103 image, so the texture is drawn unscaled.
        guiGraphics.blit(BACKGROUND, leftPos, topPos, 0,0, IMAGE_WIDTH, IMAGE_HEIGHT, IMAGE_WIDTH, IMAGE_HEIGHT);
        guiGraphics.drawString(font, Component.translatable("gui.access_denied.builder_disabled.title"),
                leftPos + 12,
                topPos + 12,
                0x404040,
                false
        );
        // The second line doubles as feedback: it shows the question while unanswered, then the
        // text for the chosen Yes or No.
        guiGraphics.drawString(font, Component.translatable(disabled == null ? "gui.access_denied.builder_disabled.question"
                        : disabled ? "gui.access_denied.builder_disabled.yes" : "gui.access_denied.builder_disabled.no"),
                leftPos + 12,
                topPos + 32,
                0x404040,
                false
        );

        if (showBlankWarning) {
            // Drawn at y+4 in red, above the title at y+12.
            guiGraphics.drawString(font, Component.translatable("gui.access_denied.choice_warning"),
                    leftPos + 12,
                    topPos + 4,
                    0xDC143C,
                    false
            );
        }

        super.render(guiGraphics, mouseX, mouseY, partialTicks);
    }

    /**
     * Returning false keeps a single-player world running while the builder is open.
     */
    @Override
    public boolean isPauseScreen() {
        return false;
    }

    /**
     * An empty override draws no backdrop, so only the texture, text and widgets cover the world.
     */
    @Override
    public void renderBackground(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
    }

    /**
     * Only acts on the client side; a server-side call does nothing.
     */
    public static void open(Player player, BuilderData builderData) {
        if (player.level().isClientSide()) {
            Minecraft.getInstance().setScreen(new BuilderDisabledScreen(builderData));
        }
    }
}
