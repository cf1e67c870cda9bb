/*
 * A centered 176x103 panel where the user types a dimension id as the first step of building a
 * requirement. init places a text box and a Next button relative to the panel's top-left corner.
 * Pressing Next with an empty box sets a flag that makes render show a red warning. Otherwise Next
 * lowercases the text, stores it in a BuilderData and passes that same object to
 * BuilderDisabledScreen. open builds and shows the screen only when the player's level is
 * client-side.
 */
package fox.mods.access_denied.client.screen;

import fox.mods.access_denied.requirements.builder.data.BuilderData;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

public class BuilderDimensionScreen extends Screen {
    /**
     * Panel size in pixels; render also passes it as the texture size to blit, so the whole
     * background image is drawn unscaled.
     */
    private static final int IMAGE_WIDTH = 176;
    private static final int IMAGE_HEIGHT = 103;

    /**
     * Top-left corner of the panel, recomputed on every init so widgets and drawing follow the
     * current window size.
     */
    private int leftPos;
    private int topPos;

    private EditBox dimension;

    private Button nextButton;

    /**
     * Set when Next is pressed with an empty box; nothing in this class resets it, so once shown
     * the warning stays for the life of this screen instance.
     */
    private boolean showBlankWarning = false;

    private static final ResourceLocation BACKGROUND =
            ResourceLocation.parse("access_denied:textures/gui/builder_dimension.png");

    private static final ResourceLocation SEARCH =
            ResourceLocation.parse("access_denied:textures/gui/search.png");

    /**
     * Carries the builder's choices forward; this screen fills in only the dimension before
     * handing the object on.
     */
    private BuilderData builderData = new BuilderData();

    public BuilderDimensionScreen() {
        super(Component.literal("Requirement Builder"));
    }

    @Override
    protected void init() {
        super.init();
        // Centers the panel; e.g. a 320x240 scaled window gives leftPos (320-176)/2 = 72 and
        // topPos (240-103)/2 = 68, the half pixel being dropped by integer division.
        this.leftPos = (this.width - IMAGE_WIDTH) / 2;
        this.topPos = (this.height - IMAGE_HEIGHT) / 2;

        dimension = new EditBox(font,leftPos + 28, topPos + 51, 120, 18,
                Component.translatable("gui.access_denied.builder_dimension.dimension"));
        // Raises the limit above EditBox's default so long namespaced ids are not cut off while
        // typing.
        dimension.setMaxLength(8192);
        dimension.setHint(Component.translatable("gui.access_denied.builder_dimension.dimension"));
        addRenderableWidget(dimension);

        // Centered horizontally at leftPos + (176-45)/2 = leftPos + 65, with its top 26 px above
        // the panel's bottom edge.
        nextButton = Button.builder(
                Component.translatable("gui.access_denied.button_next"),
                b -> {
                    LocalPlayer player = Minecraft.getInstance().player;
                    String dimensionSelected = dimension.getValue();
                    // Only a truly empty string is rejected; text made of spaces passes this
                    // check.
                    if (dimensionSelected.isEmpty()) {
                        showBlankWarning = true;
                        return;
                    }
                    // Lowercased because resource location ids are lowercase; no other check is
                    // made on the text before it is stored.
                    builderData.setDimension(dimensionSelected.toLowerCase());
                    BuilderDisabledScreen.open(player, builderData);
                }
        ).bounds(
                this.leftPos + (IMAGE_WIDTH - 45) / 2, this.topPos + IMAGE_HEIGHT - 26, 45, 20
        ).build();
        addRenderableWidget(nextButton);
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        // Background and search icon are drawn first so the labels and the widgets drawn by
        // super.render appear over them.
        guiGraphics.blit(BACKGROUND, leftPos, topPos, 0,0, IMAGE_WIDTH, IMAGE_HEIGHT, IMAGE_WIDTH, IMAGE_HEIGHT);
        guiGraphics.blit(SEARCH, leftPos + 12, topPos + 30, 0,0, 12, 12, 12, 12);
        guiGraphics.drawString(font, Component.translatable("gui.access_denied.builder_dimension.title"),
                leftPos + 12,
                topPos + 12,
                0x404040,
                false
        );
        guiGraphics.drawString(font, Component.translatable("gui.access_denied.label_what_is_this"),
                leftPos + 28,
                topPos + 32,
                0x404040,
                false
        );

        if (showBlankWarning) {
            // Placed at topPos + 4, just above the title row at topPos + 12, in crimson to stand
            // out from the grey labels.
            guiGraphics.drawString(font, Component.translatable("gui.access_denied.empty_warning"),
                    leftPos + 12,
                    topPos + 4,
                    0xDC143C,
                    false
            );
        }

        // Hover area around the 12x12 search icon at (leftPos+12, topPos+30); the strict
        // comparisons cover x offsets 11 to 26 and y offsets 30 to 44.
        if (mouseX > leftPos + 10 && mouseX < leftPos + 27 && mouseY > topPos + 29 && mouseY < topPos + 45) {
            guiGraphics.renderTooltip(font, Component.translatable("gui.access_denied.builder_dimension.tooltip"), mouseX, mouseY);
        }

        // Draws the edit box and Next button registered in init.
        super.render(guiGraphics, mouseX, mouseY, partialTicks);
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }

    /**
     * Left empty so nothing is drawn behind the panel and the game stays visible instead of the
     * default screen backdrop.
     */
    @Override
    public void renderBackground(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
    }

    public static void open(Player player) {
        if (player.level().isClientSide()) {
            Minecraft.getInstance().setScreen(new BuilderDimensionScreen());
        }
    }

    @Override
    public void onClose() {
        super.onClose();
    }
}
