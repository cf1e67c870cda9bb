// Stand-in for the FTB Quests API (not served here): only what access_denied calls.
package dev.ftb.mods.ftbquests.api;

import dev.ftb.mods.ftbquests.quest.BaseQuestFile;
import dev.ftb.mods.ftbquests.quest.ServerQuestFile;

public class FTBQuestsAPI {
    private static final API API = new API();

    public static API api() { return API; }

    public static class API {
        /** The server's quest file; the client's is not kept here. */
        public BaseQuestFile getQuestFile(boolean isClient) {
            return isClient ? null : ServerQuestFile.INSTANCE;
        }
    }
}
