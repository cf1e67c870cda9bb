/*
 * Shows every dimension type registered in the current client level as a scrollable column of
 * buttons. init creates a DimensionsList, whose constructor walks the DIMENSION_TYPE registry
 * once. It skips ids whose path contains "caves", "debug" or "flat" and turns each remaining id
 * into a DimensionEntry together with its value from DimensionRequirementsLoader. Each entry owns
 * one 200-pixel button that it re-centers in its row on every render. Pressing a button closes the
 * player's container and shows a status message on the action bar.
 */
package fox.mods.access_denied.client.screen;

import fox.mods.access_denied.requirements.DimensionRequirement;
import fox.mods.access_denied.requirements.DimensionRequirementsLoader;
import fox.mods.access_denied.util.RegistriesUtils;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.ContainerObjectSelectionList;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.dimension.DimensionType;

public class DimensionsRequirementsScreen extends Screen {

    private DimensionsList list;

    public DimensionsRequirementsScreen() {
        super(Component.literal(""));
    }

    @Override
    protected void init() {
        super.init();

        // Built anew on each init, so the registry is re-read and rows rebuilt whenever the screen
        // is resized; the 40 px row height leaves room for the 20 px button.
        this.list = new DimensionsList(Minecraft.getInstance(), this.width, this.height - 30, this.height / 6, 40);
        this.addRenderableWidget(this.list);
    }

    @Override
    public void render(GuiGraphics gfx, int mouseX, int mouseY, float partialTicks) {
        // Background first, then the title 15 px from the top, then super.render draws the list
        // over them.
        this.renderBackground(gfx, mouseX, mouseY, partialTicks);
        gfx.drawCenteredString(this.font, this.title, this.width / 2, 15, 0xFFFFFF);
        super.render(gfx, mouseX, mouseY, partialTicks);
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }

    /**
     * Matches substrings of the path only, ignoring the namespace, so any id with "flat" anywhere
     * in its path is dropped, e.g. a path like "flatlands".
     */
    private static boolean isPlayableDimension(ResourceLocation id) {
        return !id.getPath().contains("caves") && !id.getPath().contains("debug") && !id.getPath().contains("flat");
    }

    private class DimensionsList extends ContainerObjectSelectionList<DimensionEntry> {
        /**
         * Fixed row width used both to center rows and to place the scrollbar.
         */
        private final int rowWidth = 220;

        public DimensionsList(Minecraft mc, int width, int bottom, int top, int rowHeight) {
            super(mc, width, bottom, top, rowHeight);
            // Needs a loaded client level; if mc.level is null this line throws.
            RegistryAccess registryAccess = mc.level.registryAccess();
            HolderLookup.RegistryLookup<DimensionType> dimensionRegistry = registryAccess.lookupOrThrow(Registries.DIMENSION_TYPE);
            for (Holder.Reference<DimensionType> holder : dimensionRegistry.listElements().toList()) {
                ResourceLocation id = holder.key().location();
                if (!DimensionsRequirementsScreen.isPlayableDimension(id)) {
                    continue;
                }

                String dimName = id.toString();
                // The requirements are looked up by the full namespaced id string, e.g.
                // "minecraft:overworld".
                DimensionRequirement req = DimensionRequirementsLoader.getRequirements().get(dimName);
                addEntry(new DimensionEntry(dimName, req));
            }
        }

        @Override
        public int getRowWidth() {
            return rowWidth;
        }

        /**
         * Centers the row in the list; e.g. a list 400 wide gives (400-220)/2 = 90.
         */
        public int getRowLeft() {
            return (width - rowWidth) / 2;
        }

        @Override
        protected int getScrollbarPosition() {
            // Puts the scrollbar 4 px right of the rows; with the 400-wide example that is 90 +
            // 220 + 4 = 314.
            return getRowLeft() + getRowWidth() + 4;
        }
    }

    private class DimensionEntry extends ContainerObjectSelectionList.Entry<DimensionEntry> {
        private final Button button;

        public DimensionEntry(String dimName, DimensionRequirement requirement) {
            // The button label is the readable name RegistriesUtils derives from the id string,
            // not the raw id.
            Component name = Component.literal(RegistriesUtils.getDimensionDisplayNameFromRegistryName(dimName));
            this.button = Button.builder(name, b -> {
                LocalPlayer player = Minecraft.getInstance().player;
                // Guard for a click arriving when no local player exists.
                if (player == null) return;
                player.closeContainer();
                // Passing true sends the text to the action bar instead of the chat.
                player.displayClientMessage(Component.translatable("access_denied.msg.coming_soon"), true);
            }).bounds(0, 0, 200, 20).build();
        }

        @Override
        public List<? extends GuiEventListener> children() {
            // Exposing the button as a child lets clicks and keyboard focus inside the row reach
            // it.
            return List.of(button);
        }

        public List<? extends NarratableEntry> narratables() {
            return List.of(button);
        }

        @Override
        public void render(GuiGraphics gfx, int index, int y, int x, int rowWidth, int rowHeight, int mouseX, int mouseY, boolean hovered, float partialTick) {
            // Centers the 200 px button in the row and puts it 2 px below the row's top; for a 220
            // px row the offset is 10 px.
            button.setPosition(x + (rowWidth - 200) / 2, y + 2);
            button.render(gfx, mouseX, mouseY, partialTick);
        }
    }
}
