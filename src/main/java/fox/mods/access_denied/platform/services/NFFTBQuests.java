/*
 * Routes FTB Quests lookups to FTBQuestsImpl only when the mod "ftbquests" is loaded; otherwise
 * quest checks pass and titles fall back to a fixed placeholder.
 */
package fox.mods.access_denied.platform.services;

import fox.mods.access_denied.integration.ftbquests.FTBQuestsImpl;
import fox.mods.access_denied.platform.Services;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class NFFTBQuests implements IPlatformFTBQuests {
    @Override
    public boolean isModLoaded() {
        return Services.PLATFORM.isModLoaded("ftbquests");
    }

    @Override
    public boolean isQuestCompleted(ServerPlayer player, String stringQuestId) {
        // Without the mod every quest counts as completed, so a quest requirement never blocks a
        // player.
        if (!isModLoaded()) {
            return true;
        }

        return FTBQuestsImpl.isQuestCompleted(player, stringQuestId);
    }

    @Override
    public Component getQuestTitle(String stringQuestId) {
        if (!isModLoaded()) {
            return Component.literal("Unknown Quest");
        }

        return FTBQuestsImpl.getQuestTitle(stringQuestId);
    }
}
