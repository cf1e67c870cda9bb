/*
 * Looks up FTB Quests quests by their hexadecimal id strings, on the server's quest file, to check
 * a player's completion and to build a display title. Both methods parse the id the same way and
 * handle only a ServerQuestFile.
 */
package fox.mods.access_denied.util;

import dev.ftb.mods.ftbquests.api.FTBQuestsAPI;
import dev.ftb.mods.ftbquests.quest.BaseQuestFile;
import dev.ftb.mods.ftbquests.quest.Quest;
import dev.ftb.mods.ftbquests.quest.ServerQuestFile;
import dev.ftb.mods.ftbquests.quest.TeamData;

import fox.mods.access_denied.requirements.DimensionRequirementsLoader;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class FtbQuestsHelper {
    public static boolean isQuestCompleted(ServerPlayer player, String stringQuestId) {
        // With FTB Quests absent, every quest requirement counts as met and never blocks entry.
        if (!DimensionRequirementsLoader.ftbQuests)
            return true;
        // Ids are unsigned 64-bit values, so one whose first digit is 8 or higher parses too.
        long questId = Long.parseUnsignedLong(stringQuestId, 16);

        // Any file that is not a ServerQuestFile falls through to false.
        BaseQuestFile baseFile = FTBQuestsAPI.api().getQuestFile(false);

        if (baseFile instanceof ServerQuestFile serverFile) {
            Quest quest = serverFile.getQuest(questId);

            if (quest == null) return false;

            // Completion is read from the player's team data, so it reflects what the whole team
            // has done.
            TeamData data = serverFile.getOrCreateTeamData(player);

            if (data == null) return false;

            return data.isCompleted(quest);
        }

        return false;
    }

    public static Component getQuestTitle(String stringQuestId) {
        // A string that is not hexadecimal throws NumberFormatException here.
        long questId = Long.parseUnsignedLong(stringQuestId, 16);

        BaseQuestFile baseFile = FTBQuestsAPI.api().getQuestFile(false);
        if (baseFile instanceof ServerQuestFile serverFile) {
            Quest quest = serverFile.getQuest(questId);

            if (quest == null) {
                // The id is shown in decimal here, so "1A" appears as 26.
                return Component.literal("Quest not found (ID: " + questId + ")");
            }
            String rawTitle = quest.getRawTitle();

            if (rawTitle == null || rawTitle.isEmpty()) {
                // With no raw title, the hex string from the config is shown as it was given.
                return Component.literal("Quest " + stringQuestId);
            }

            return Component.literal(rawTitle);
        }

        return Component.literal("Unknown Quest");
    }
}
