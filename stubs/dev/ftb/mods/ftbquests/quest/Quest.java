// Stand-in for the FTB Quests API (not served here): only what access_denied calls.
package dev.ftb.mods.ftbquests.quest;

public record Quest(long id, String getRawTitle) {}
