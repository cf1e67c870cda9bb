// Stand-in for the FTB Quests API (not served here): only what access_denied calls.
package dev.ftb.mods.ftbquests.quest;

import java.util.HashSet;
import java.util.Set;

/** The quests one team has completed. */
public class TeamData {
    private final Set<Quest> completed = new HashSet<>();

    public void complete(Quest quest) { completed.add(quest); }

    public boolean isCompleted(Quest quest) { return completed.contains(quest); }
}
