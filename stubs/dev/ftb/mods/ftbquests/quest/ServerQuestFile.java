// Stand-in for the FTB Quests API (not served here): only what access_denied calls.
package dev.ftb.mods.ftbquests.quest;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.Entity;

/** Quests by id and progress by team; a player without a team is a team of one. */
public class ServerQuestFile extends BaseQuestFile {
    public static final ServerQuestFile INSTANCE = new ServerQuestFile();
    private final Map<Long, Quest> quests = new HashMap<>();
    private final Map<String, String> teamOfPlayer = new HashMap<>();
    private final Map<String, TeamData> teams = new HashMap<>();

    public Quest addQuest(long id, String title) {
        Quest quest = new Quest(id, title);
        quests.put(id, quest);
        return quest;
    }

    public Quest getQuest(long id) { return quests.get(id); }

    public void joinTeam(Entity player, String team) {
        teamOfPlayer.put(player.getName().getString(), team);
    }

    public TeamData getOrCreateTeamData(Entity player) {
        String name = player.getName().getString();
        return teams.computeIfAbsent(teamOfPlayer.getOrDefault(name, name), t -> new TeamData());
    }
}
