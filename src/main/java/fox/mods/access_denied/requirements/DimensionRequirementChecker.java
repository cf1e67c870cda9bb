/*
 * Decides whether a player may enter a dimension and, when they may not, tells them which
 * conditions are still unmet. passedRequirements looks up the dimension's DimensionRequirement
 * from DimensionRequirementsLoader. It then runs a chain of private checks against the player's
 * tracked counters, inventory, effects, health, advancements and, when enabled, FTB Quests
 * progress, and takes key items when configured. ShowRequirementsMessage reruns the same checks
 * and builds a coloured chat message from the configured template entries for each check that
 * fails. Every check treats a null requirement as met, so a dimension with no entry is open to
 * all.
 */
package fox.mods.access_denied.requirements;

import fox.mods.access_denied.AccessDenied;
import fox.mods.access_denied.config.AccessDeniedConfiguration;
import fox.mods.access_denied.network.AccessDeniedModVariables;
import fox.mods.access_denied.util.CuriosUtils;
import fox.mods.access_denied.util.FtbQuestsHelper;
import fox.mods.access_denied.util.RegistriesUtils;

import java.text.DecimalFormat;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * Has no fields; the state it reads comes from the player, the loader's requirement map and
 * ftbQuests flag, AccessDenied.curios and AccessDeniedConfiguration.
 */
public class DimensionRequirementChecker {
    /**
     * Returns true only when every condition of the dimension's requirement holds. If
     * getRequirements() has no entry for dimensionKey, requirement is null: each check returns
     * true, the player passes, and the consuming call returns before touching the inventory.
     */
    public static boolean passedRequirements (Player player, String dimensionKey) {
        boolean requirementsPassed = false;

        /*
        Easy way to test if a player has passed the required player variables as defined in the dimension requirement.
        For an example on how to retrieve modded registry items from a requirement string see method
        passedItemsKeyRequirement(Player player, DimensionRequirement requirement).
         */

        // Get DimensionRequirement.
        DimensionRequirement requirement = DimensionRequirementsLoader.getRequirements().get(dimensionKey);

        // Check requirements.
        if (passedBlocksBrokenRequirement(player, requirement) &&
                passedBlocksPlacedRequirement(player, requirement) &&
                passedXpRequirement(player, requirement) &&
                passedPlayerKillsRequirement(player, requirement) &&
                passedMobKillsRequirement(player, requirement) &&
                passedPlayTimeRequirement(player, requirement) &&
                passedItemsKeyRequirement(player, requirement, false) &&
                passedEffectsRequirement(player, requirement) &&
                passedHealthRequirement(player, requirement) &&
                passedDeathsRequirement(player, requirement) &&
                passedChanceRequirement(player, requirement) &&
                passedAdvancementsRequirement(player, requirement) &&
                passedJumpsRequirement(player, requirement) &&
                passedTimesFishedRequirement(player, requirement) &&
                passedMobBountiesRequirement(player, requirement) &&
                passedBlockBountiesRequirement(player, requirement)
        ) {
            // The conditions above are joined with &&, so evaluation stops at the first failure.
            // passedChanceRequirement therefore rolls only when every earlier check has passed,
            // and reordering the chain changes how often it rolls. FTB Quests progress is
            // consulted only when the loader's ftbQuests flag is set; otherwise the other
            // conditions decide alone.
            if (DimensionRequirementsLoader.ftbQuests) {
                if (passedFtbQuestsRequirement(player, requirement)) {
                    requirementsPassed = true;
                }
            } else {
                requirementsPassed = true;
            }
        }
        // Key items are taken only once every check has passed, so a refused player keeps them.
        if (requirementsPassed && AccessDeniedConfiguration.consumeItems) {
            // The return value is ignored because the non-consuming call in the chain already
            // returned true. This second pass repeats the same search, removing one of each key as
            // it is found.
            passedItemsKeyRequirement(player, requirement, true);
        }
        return requirementsPassed;
    }

    /*
    Each method defines what player variables the player needs to have to pass this requirement.
    - boolean passedBlocksBrokenRequirement(Player player, DimensionRequirement requirement)
    - boolean passedBlocksPlacedRequirement(Player player, DimensionRequirement requirement)
    - boolean passedXpRequirement(Player player, DimensionRequirement requirement)
    - boolean passedPlayerKillsRequirement(Player player, DimensionRequirement requirement)
    - boolean passedMobKillsRequirement(Player player, DimensionRequirement requirement)
    - boolean passedPlayTimeRequirement(Player player, DimensionRequirement requirement)
    - boolean passedItemsKeyRequirement(Player player, DimensionRequirement requirement, boolean consume)
    - boolean passedEffectsRequirement(Player player, DimensionRequirement requirement)
    - boolean passedHealthRequirement(Player player, DimensionRequirement requirement)
    - boolean passedDeathsRequirement(Player player, DimensionRequirement requirement)
    - boolean passedChanceRequirement(Player player, DimensionRequirement requirement)
    - boolean passedAdvancementsRequirement(Player player, DimensionRequirement requirement)
    - boolean passedFtbQuestsRequirement(Player player, DimensionRequirement requirement)
    - boolean passedJumpsRequirement(Player player, DimensionRequirement requirement)
    - boolean passedTimesFishedRequirement(Player player, DimensionRequirement requirement)
    - boolean passedMobBountiesRequirement(Player player, DimensionRequirement requirement)
    - boolean passedBlockBountiesRequirement(Player player, DimensionRequirement requirement)
     */

    private static boolean passedBlocksBrokenRequirement (Player player, DimensionRequirement requirement) {
        boolean requirementPassed = false;

        // Every check in this class opens with this guard, so a missing requirement never blocks
        // entry.
        if (requirement == null) {
            return true;
        }

        // The stored counter is cast to int and compared with >=, so reaching the threshold
        // exactly passes. For example, 100 broken against a requirement of 100 passes, and 99
        // fails. A requirement of 0 passes for any non-negative count.
        int blocksBroken = (int) player.getData(AccessDeniedModVariables.PLAYER_VARIABLES).blocksBroken;
        if (blocksBroken >= requirement.blocksBroken()) {
            requirementPassed = true;
        }
        return requirementPassed;
    }

    private static boolean passedBlocksPlacedRequirement (Player player, DimensionRequirement requirement) {
        boolean requirementPassed = false;

        if (requirement == null) {
            return true;
        }

        // Same threshold rule as blocks broken, read from the blocksPlaced counter.
        int blocksPlaced = (int) player.getData(AccessDeniedModVariables.PLAYER_VARIABLES).blocksPlaced;
        if (blocksPlaced >= requirement.blocksPlaced()) {
            requirementPassed = true;
        }
        return requirementPassed;
    }

    private static boolean passedXpRequirement (Player player, DimensionRequirement requirement) {
        boolean requirementPassed = false;

        if (requirement == null) {
            return true;
        }

        // Compares whole experience levels, not experience points, so a player at level 29 with a
        // partly filled bar still fails a requirement of 30.
        if (player.experienceLevel >= requirement.xpLevel()) {
            requirementPassed = true;
        }
        return requirementPassed;
    }

    private static boolean passedPlayerKillsRequirement (Player player, DimensionRequirement requirement) {
        boolean requirementPassed = false;

        if (requirement == null) {
            return true;
        }

        // Player kills and mob kills are separate counters, each with its own threshold.
        int playerKills = (int) player.getData(AccessDeniedModVariables.PLAYER_VARIABLES).playerKills;
        if (playerKills >= requirement.playerKills()) {
            requirementPassed = true;
        }
        return requirementPassed;
    }

    private static boolean passedMobKillsRequirement (Player player, DimensionRequirement requirement) {
        boolean requirementPassed = false;

        if (requirement == null) {
            return true;
        }

        // Reads the player's mobKills counter, separately from playerKills and from any per-mob
        // bounty tally.
        int mobKills = (int) player.getData(AccessDeniedModVariables.PLAYER_VARIABLES).mobKills;
        if (mobKills >= requirement.mobKills()) {
            requirementPassed = true;
        }
        return requirementPassed;
    }

    private static boolean passedPlayTimeRequirement (Player player, DimensionRequirement requirement) {
        boolean requirementPassed = false;

        if (requirement == null) {
            return true;
        }

        // Compared in whatever unit the playTime counter is stored in. The requirements message
        // shows the raw difference in that same unit.
        int playTime = (int) player.getData(AccessDeniedModVariables.PLAYER_VARIABLES).playTime;
        if (playTime >= requirement.playTime()) {
            requirementPassed = true;
        }
        return requirementPassed;
    }

    /**
     * Counts how many entries of itemsKey the player holds, searching the main inventory first and
     * curios slots second. It passes only when that count equals the list size, and with consume
     * set it removes one of each key as it is counted. Example: keys [a, b] with a in the
     * inventory and b worn as a curio gives 2 of 2 and passes; if b is absent the count is 1 and
     * it fails. An empty list passes with 0 of 0.
     */
    private static boolean passedItemsKeyRequirement (Player player, DimensionRequirement requirement, boolean consume) {
        boolean requirementPassed = false;

        if (requirement == null) {return true;}
        int passedItems = 0;

        // A null key list means no items are required.
        if (requirement.itemsKey() == null) {
            return true;
        } else {
            // Loop over itemsKey list.
            for (int i = 0; i < requirement.itemsKey().size(); i++) {
                // Get the requirements item.
                Item itemKey = RegistriesUtils.itemFromRegistryName(requirement.itemsKey().get(i));
                // Check in player's inv if a slot contains that item or the item is air, then add 1 item point.
                boolean inInventory = false;
                // Only the inventory's items list is scanned, which in Minecraft excludes armor
                // and offhand slots.
                for (ItemStack stack : player.getInventory().items) {
                    // Items are compared by identity, so any stack of the key item matches
                    // whatever its count or components. A key that resolves to AIR matches the
                    // first slot examined, empty or not, so it always counts.
                    if (stack.getItem() == itemKey || itemKey == Items.AIR) {

                        // Count the item and, when consuming, remove one from the inventory.
                        passedItems++;
                        inInventory = true;
                        // Removal searches from slot 0 for the first stack of the key item and
                        // takes one from it.
                        if (consume) {
                            for (int slot = 0; slot < player.getInventory().items.size(); slot++) {
                                ItemStack itemStack = player.getInventory().items.get(slot);

                                if (itemStack.is(itemKey)) {
                                    itemStack.shrink(1);

                                    if (itemStack.isEmpty()) {
                                        // The emptied slot is set back to ItemStack.EMPTY instead
                                        // of keeping a zero-count stack.
                                        player.getInventory().items.set(slot, ItemStack.EMPTY);
                                    }
                                    break;
                                }
                            }
                        }
                        // A key counts once, however many stacks hold it.
                        break;
                    }
                }

                // Curios slots are only consulted when the inventory does not hold the key. A key
                // found there adds one, and when consuming that curio item is removed.
                if (!inInventory) {
                    // AccessDenied.curios gates every CuriosUtils call, so no curios lookup runs
                    // when the flag is false.
                    if (AccessDenied.curios) {
                        if (CuriosUtils.hasItemInSlot(player, itemKey)) {
                            passedItems++;
                            if (consume) {
                                CuriosUtils.removeItemFromSlot(player, itemKey);
                            }
                        }
                    }
                }
            }
        }
        // Each key adds at most one to the count, because the inventory loop breaks on the first
        // match and the curios branch runs only when the inventory missed. The count is then
        // checked for exact equality with the list size.
        if (passedItems == requirement.itemsKey().size()) {
            requirementPassed = true;
        }
        return requirementPassed;
    }

    /**
     * Passes when the player has every effect in the effects list, and a null list means none are
     * required. Only the presence of each effect is tested, not its amplifier or remaining
     * duration.
     */
    private static boolean passedEffectsRequirement (Player player, DimensionRequirement requirement) {
        boolean requirementPassed = false;

        if (requirement == null) {return true;}

        if (requirement.effects() == null) {
            requirementPassed = true;
        } else {
            int effectsPassed = 0;
            // Loop over effects list.
            for (int i = 0; i < requirement.effects().size(); i++) {
                Holder.Reference<MobEffect> effect = RegistriesUtils.effectFromRegistryName(requirement.effects().get(i));
                // Entries that resolve to MobEffects.HEAL count as met without looking at the
                // player.
                if (player.hasEffect(effect) || effect == MobEffects.HEAL) {
                    effectsPassed++;
                }
            }

            if (effectsPassed == requirement.effects().size()) {
                requirementPassed = true;
            }
        }
        return requirementPassed;
    }

    private static boolean passedHealthRequirement (Player player, DimensionRequirement requirement) {
        boolean requirementPassed = false;

        if (requirement == null) {return true;}

        // Uses current health in points (two per heart), so a damaged player can fail here until
        // healed.
        if (player.getHealth() >= requirement.health() ) {
            requirementPassed = true;
        }
        return requirementPassed;
    }

    private static boolean passedDeathsRequirement (Player player, DimensionRequirement requirement) {
        boolean requirementPassed = false;

        if (requirement == null) {
            return true;
        }

        // Deaths count toward the requirement: the player needs at least this many.
        int deaths = (int) player.getData(AccessDeniedModVariables.PLAYER_VARIABLES).deaths;
        if (deaths >= requirement.deaths()) {
            requirementPassed = true;
        }
        return requirementPassed;
    }

    private static boolean passedChanceRequirement (Player player, DimensionRequirement requirement) {
        boolean requirementPassed = false;

        if (requirement == null) {
            return true;
        }

        // Math.random() returns a value in [0, 1), which is compared with the percentage scaled to
        // [0, 1]. Example: chance 25 gives 0.25, so draws up to 0.25 pass, about one call in four.
        // Chance 100 always passes because the draw is below 1, and a chance of 0 is also treated
        // as always passing. Each call rolls afresh.
        double chance = Math.random();
        double requirementChance  = requirement.chance() / 100.0;
        if (chance <= requirementChance || requirement.chance() == 0) {
            requirementPassed = true;
        }
        return requirementPassed;
    }

    private static boolean passedAdvancementsRequirement (Player player, DimensionRequirement requirement) {
        boolean requirementPassed = false;

        if (requirement == null) {
            return true;
        }

        if (requirement.advancements() == null) {
            requirementPassed = true;
        } else {
            int passedAdvancements = 0;

            // Progress is read only for a ServerPlayer in a ServerLevel. For any other player no
            // entry is counted, so a non-empty list fails and an empty list passes.
            if (player instanceof ServerPlayer serverPlayer && serverPlayer.level() instanceof ServerLevel) {
                // Loop over advancements list.
                for (int i = 0; i < requirement.advancements().size(); i++) {
                    // An id whose display name comes back as an empty string counts as met, and
                    // because || short-circuits, its progress is not looked up. Other ids are
                    // parsed with ResourceLocation.parse and count only when the player's progress
                    // on that advancement is done.
                    if (RegistriesUtils.getAdvancementDisplayName(serverPlayer.getServer(), requirement.advancements().get(i)).equals("") ||
                            serverPlayer.getAdvancements().getOrStartProgress(serverPlayer.server.getAdvancements().get(ResourceLocation.parse(requirement.advancements().get(i)))).isDone()){
                        passedAdvancements++;
                    }
                }
            }

            if (passedAdvancements == requirement.advancements().size()) {
                requirementPassed = true;
            }
        }
        return requirementPassed;
    }

    /**
     * Passes when FtbQuestsHelper reports every id in ftbQuestIds as completed for the player. A
     * null id list means no quests are required.
     */
    private static boolean passedFtbQuestsRequirement (Player player, DimensionRequirement requirement) {
        boolean requirementPassed = false;

        // if ftbQuests not found or requirement not found -> passed
        if (requirement == null || !DimensionRequirementsLoader.ftbQuests) {
            return true;
        }

        int passedQuests = 0;

        if (requirement.ftbQuestIds() == null) {
            requirementPassed = true;
        } else {
            // A player who is not a ServerPlayer completes no quests here, so a non-empty id list
            // fails for them.
            if (player instanceof ServerPlayer serverPlayer) {
                for (int i = 0; i < requirement.ftbQuestIds().size(); i++) {
                    if (FtbQuestsHelper.isQuestCompleted(serverPlayer, requirement.ftbQuestIds().get(i))) {
                            passedQuests++;
                    }
                }
            }


            if (passedQuests == requirement.ftbQuestIds().size()) {
                requirementPassed = true;
            }
        }
        return requirementPassed;
    }

    private static boolean passedJumpsRequirement (Player player, DimensionRequirement requirement) {
        boolean requirementPassed = false;

        if (requirement == null) {
            return true;
        }

        // Reads the jumps counter with the same at-least rule as the other counters.
        int jumps = (int) player.getData(AccessDeniedModVariables.PLAYER_VARIABLES).jumps;
        if (jumps >= requirement.jumps()) {
            requirementPassed = true;
        }
        return requirementPassed;
    }

    private static boolean passedTimesFishedRequirement (Player player, DimensionRequirement requirement) {
        boolean requirementPassed = false;

        if (requirement == null) {
            return true;
        }

        // Reads the timesFished counter with the same at-least rule as the other counters.
        int timesFished = (int) player.getData(AccessDeniedModVariables.PLAYER_VARIABLES).timesFished;
        if (timesFished >= requirement.timesFished()) {
            requirementPassed = true;
        }
        return requirementPassed;
    }

    /**
     * Passes when, for each key in the required map, the player's tally is at least the required
     * count; keys missing from the player's map count as 0. Example: required {k: 10} against
     * player {k: 7} fails because 7 < 10. A null or empty required map passes.
     */
    private static boolean passedMobBountiesRequirement(Player player, DimensionRequirement requirement) {
        boolean requirementPassed = false;

        if (requirement == null) {
            return true;
        }

        if (requirement.mobBounties() == null) {
            requirementPassed = true;
        } else {
            Map<String, Integer> requiredBounties = requirement.mobBounties();

            // Get player's bounty data
            Map<String, Integer> playerBounties = player.getData(AccessDeniedModVariables.PLAYER_VARIABLES).mobBounties;

            // A null player tally map fails the check, even when every required count is 0.
            if (playerBounties == null) return false;

            // Check if player has fulfilled all bounties requirements
            for (Map.Entry<String, Integer> entry : requiredBounties.entrySet()) {
                String key = entry.getKey();
                int requiredValue = entry.getValue();
                // getOrDefault lets a key the player has never tallied compare as 0 instead of
                // failing the lookup.
                int playerValue = playerBounties.getOrDefault(key, 0);

                if (playerValue < requiredValue) {
                    return false;
                }
            }

            requirementPassed = true;
        }
        return requirementPassed;
    }

    /**
     * Same rules as the mob bounties check, applied to the blockBounties maps.
     */
    private static boolean passedBlockBountiesRequirement(Player player, DimensionRequirement requirement) {
        boolean requirementPassed = false;

        if (requirement == null) {
            return true;
        }

        if (requirement.blockBounties() == null) {
            requirementPassed = true;
        } else {
            Map<String, Integer> requiredBounties = requirement.blockBounties();

            // Get player's bounty data
            Map<String, Integer> playerBounties = player.getData(AccessDeniedModVariables.PLAYER_VARIABLES).blockBounties;

            if (playerBounties == null) return false;

            // Check if player has fulfilled all bounties requirements
            for (Map.Entry<String, Integer> entry : requiredBounties.entrySet()) {
                String key = entry.getKey();
                int requiredValue = entry.getValue();
                int playerValue = playerBounties.getOrDefault(key, 0);

                if (playerValue < requiredValue) {
                    return false;
                }
            }

            requirementPassed = true;
        }
        return requirementPassed;
    }

    /**
     * Sends the player one chat message listing each unmet condition and how much is missing. It
     * reruns the pass checks instead of reusing a result from passedRequirements, so the chance
     * check rolls again independently. Entry 0 of requirementsMessageBuilder opens the message and
     * entry 18 closes it. Entries 1 to 17 are read only when their condition fails, each filling
     * its own placeholder.
     */
    public static void ShowRequirementsMessage (Player player, DimensionRequirement requirement) {
        // Get every field.

        if (requirement == null) {
            return; // Return early for null requirement
        } else {
            // Counters are read once here and reused below to compute each missing amount.
            int blocksBroken = (int) player.getData(AccessDeniedModVariables.PLAYER_VARIABLES).blocksBroken;
            int blocksPlaced = (int) player.getData(AccessDeniedModVariables.PLAYER_VARIABLES).blocksPlaced;
            int playerKills = (int) player.getData(AccessDeniedModVariables.PLAYER_VARIABLES).playerKills;
            int mobKills = (int) player.getData(AccessDeniedModVariables.PLAYER_VARIABLES).mobKills;
            int playTime = (int) player.getData(AccessDeniedModVariables.PLAYER_VARIABLES).playTime;
            int deaths = (int) player.getData(AccessDeniedModVariables.PLAYER_VARIABLES).deaths;
            int jumps = (int) player.getData(AccessDeniedModVariables.PLAYER_VARIABLES).jumps;
            int timesFished = (int) player.getData(AccessDeniedModVariables.PLAYER_VARIABLES).timesFished;
            Map<String, Integer> mobBounties = player.getData(AccessDeniedModVariables.PLAYER_VARIABLES).mobBounties;
            Map<String, Integer> blockBounties = player.getData(AccessDeniedModVariables.PLAYER_VARIABLES).blockBounties;
                    // Test every requirement, if false, show a message with it.
            boolean showBlocksBrokenRequirement = !passedBlocksBrokenRequirement(player, requirement);
            boolean showBlocksPlacedRequirement = !passedBlocksPlacedRequirement(player, requirement);
            boolean showXpRequirement = !passedXpRequirement(player, requirement);
            boolean showPlayerKillsRequirement = !passedPlayerKillsRequirement(player, requirement);
            boolean showMobKillsRequirement = !passedMobKillsRequirement(player, requirement);
            boolean showPlayTimeRequirement = !passedPlayTimeRequirement(player, requirement);
            // The same item check as passedRequirements, without taking any items.
            boolean showItemKeyRequirement = !passedItemsKeyRequirement(player, requirement, false);
            boolean showEffectRequirement = !passedEffectsRequirement(player, requirement);
            boolean showHealthRequirement =  !passedHealthRequirement(player, requirement);
            boolean showDeathsRequirement = !passedDeathsRequirement(player, requirement);
            // Draws a new random number, independent of any roll made by passedRequirements.
            boolean showChanceRequirement = !passedChanceRequirement(player, requirement);
            boolean showAdvancementRequirement = !passedAdvancementsRequirement(player, requirement);
            boolean showFtbQuestsRequirement = !passedFtbQuestsRequirement(player, requirement) && DimensionRequirementsLoader.ftbQuests;
            boolean showJumpsRequirement = !passedJumpsRequirement(player, requirement);
            boolean showTimesFishedRequirement = !passedTimesFishedRequirement(player, requirement);
            boolean showMobBountiesRequirement = !passedMobBountiesRequirement(player, requirement);
            boolean showBlockBountiesRequirement = !passedBlockBountiesRequirement(player, requirement);

            // Every section ends with a newline followed by RED, so the next section starts red.
            // Each placeholder value is wrapped in YELLOW then GOLD, so template text after the
            // value shows gold.
            StringBuilder message = new StringBuilder(ChatFormatting.RED.toString() + AccessDeniedConfiguration.requirementsMessageBuilder.get(0) + "\n");

            if (showBlocksBrokenRequirement) {
                // The missing amount is the requirement minus the current count. It is positive
                // here because this branch runs only when the count is below the requirement: 100
                // required and 64 broken gives 36.
                int missingBlocksToBreak = requirement.blocksBroken() - blocksBroken;
                String sectionToAppend = AccessDeniedConfiguration.requirementsMessageBuilder.get(1).replace("%missingBlocksBroken%", ChatFormatting.YELLOW.toString() + missingBlocksToBreak + ChatFormatting.GOLD.toString()) + "\n" + ChatFormatting.RED.toString();
                message.append(sectionToAppend);
            }

            if (showBlocksPlacedRequirement) {
                int missingBlocksToPlace = requirement.blocksPlaced() - blocksPlaced;
                String sectionToAppend = AccessDeniedConfiguration.requirementsMessageBuilder.get(2).replace("%missingBlocksPlaced%", ChatFormatting.YELLOW.toString() + missingBlocksToPlace + ChatFormatting.GOLD.toString()) + "\n" + ChatFormatting.RED.toString();
                message.append(sectionToAppend);
            }

            if (showXpRequirement) {
                // The difference is in whole levels: requiring 30 at level 22 shows 8.
                int missingXp = requirement.xpLevel() - player.experienceLevel;
                String sectionToAppend = AccessDeniedConfiguration.requirementsMessageBuilder.get(3).replace("%missingXpLevels%", ChatFormatting.YELLOW.toString() + missingXp + ChatFormatting.GOLD.toString()) + "\n" + ChatFormatting.RED.toString();
                message.append(sectionToAppend);
            }

            if (showPlayerKillsRequirement) {
                int missingPlayerKills = requirement.playerKills() - playerKills;
                String sectionToAppend = AccessDeniedConfiguration.requirementsMessageBuilder.get(4).replace("%missingPlayerKills%", ChatFormatting.YELLOW.toString() + missingPlayerKills + ChatFormatting.GOLD.toString()) + "\n" + ChatFormatting.RED.toString();
                message.append(sectionToAppend);
            }

            if (showMobKillsRequirement) {
                int missingMobKills = requirement.mobKills() - mobKills;
                String sectionToAppend = AccessDeniedConfiguration.requirementsMessageBuilder.get(5).replace("%missingMobKills%", ChatFormatting.YELLOW.toString() + missingMobKills + ChatFormatting.GOLD.toString()) + "\n" + ChatFormatting.RED.toString();
                message.append(sectionToAppend);
            }

            if (showPlayTimeRequirement) {
                // Shows the raw playTime difference, in the counter's own unit.
                int missingPlayTime = requirement.playTime() - playTime;
                String sectionToAppend = AccessDeniedConfiguration.requirementsMessageBuilder.get(6).replace("%missingPlayTime%", ChatFormatting.YELLOW.toString() + missingPlayTime + ChatFormatting.GOLD.toString()) + "\n" + ChatFormatting.RED.toString();
                message.append(sectionToAppend);
            }

            if (showItemKeyRequirement) {
                StringBuilder itemsKeyMessage = new StringBuilder();
                // Lists each key that Inventory.contains does not find, skipping AIR keys. This
                // presence test differs from the slot scan and curios lookup used by the pass
                // check. A comma follows each listed name except the one at the last position of
                // the key list.
                for (int i = 0; i < requirement.itemsKey().size(); i++) {
                    String missingItem = RegistriesUtils.itemFromRegistryName(requirement.itemsKey().get(i)).getName(new ItemStack(RegistriesUtils.itemFromRegistryName(requirement.itemsKey().get(i)))).getString();
                    if (!player.getInventory().contains(new ItemStack(RegistriesUtils.itemFromRegistryName(requirement.itemsKey().get(i)))) && RegistriesUtils.itemFromRegistryName(requirement.itemsKey().get(i)) != Items.AIR) {
                        if (i == requirement.itemsKey().size() - 1) {
                            itemsKeyMessage.append(ChatFormatting.YELLOW.toString() + missingItem);
                        } else {
                            itemsKeyMessage.append(ChatFormatting.YELLOW.toString() + missingItem + ", ");
                        }
                    }
                }
                String sectionToAppend = AccessDeniedConfiguration.requirementsMessageBuilder.get(7).replace("%missingItems%", ChatFormatting.YELLOW.toString() + itemsKeyMessage + ChatFormatting.GOLD.toString()) + "\n" + ChatFormatting.RED.toString();
                message.append(sectionToAppend);
            }

            if (showEffectRequirement) {
                StringBuilder effectsMessage = new StringBuilder();
                for (int i = 0; i < requirement.effects().size(); i++) {
                    String missingEffect = RegistriesUtils.getEffectDisplayName(RegistriesUtils.effectFromRegistryName(requirement.effects().get(i)));
                    // Lists effects the player lacks and skips HEAL entries, matching the pass
                    // check's per-entry rule.
                    if (!player.hasEffect(RegistriesUtils.effectFromRegistryName(requirement.effects().get(i))) && !(RegistriesUtils.effectFromRegistryName(requirement.effects().get(i)) == MobEffects.HEAL)) {
                        if (i == requirement.effects().size() -1) {
                            effectsMessage.append(ChatFormatting.YELLOW.toString() + missingEffect);
                        } else {
                            effectsMessage.append(ChatFormatting.YELLOW.toString() + missingEffect + ", ");
                        }
                    }
                }
                String sectionToAppend = AccessDeniedConfiguration.requirementsMessageBuilder.get(8).replace("%missingEffects%", ChatFormatting.YELLOW.toString() + effectsMessage + ChatFormatting.GOLD.toString()) + "\n" + ChatFormatting.RED.toString();
                message.append(sectionToAppend);
            }

            if (showHealthRequirement) {
                /* Health is measured in points, not hearts:
                a requirement of 2 health is actually 1 heart.
                The requirement can be set to 14 points but is only 7 hearts. */
                float missingHealth = (requirement.health() - player.getHealth()) / 2.0f;
                // DecimalFormat("##.#") prints at most one decimal place and drops a trailing .0.
                // A requirement of 14 against 9 health gives 2.5 hearts, shown as 2.5; against 8
                // health it gives 3.0, shown as 3.
                String formattedMissingHealth =  new DecimalFormat("##.#").format(missingHealth);
                String sectionToAppend = AccessDeniedConfiguration.requirementsMessageBuilder.get(9).replace("%missingHealth%", ChatFormatting.YELLOW.toString() + formattedMissingHealth + ChatFormatting.GOLD.toString()) + "\n" + ChatFormatting.RED.toString();
                message.append(sectionToAppend);
            }

            if (showDeathsRequirement) {
                // Shows how many more deaths are needed, as the requirement minus the current
                // count.
                int missingDeaths = requirement.deaths() - deaths;
                String sectionToAppend = AccessDeniedConfiguration.requirementsMessageBuilder.get(10).replace("%missingDeaths%", ChatFormatting.YELLOW.toString() + missingDeaths + ChatFormatting.GOLD.toString()) + "\n" + ChatFormatting.RED.toString();
                message.append(sectionToAppend);
            }

            if (showChanceRequirement) {
                // Shows the configured percentage itself, e.g. 25%, since there is no count to
                // subtract.
                String sectionToAppend = AccessDeniedConfiguration.requirementsMessageBuilder.get(11).replace("%chance%", ChatFormatting.YELLOW.toString() + requirement.chance() + "%" + ChatFormatting.GOLD.toString()) + "\n" + ChatFormatting.RED.toString();
                message.append(sectionToAppend);
            }

            if (showAdvancementRequirement) {
                StringBuilder advancementsMessage = new StringBuilder();
                // For any player other than a ServerPlayer in a ServerLevel, the list stays empty
                // and the placeholder is filled with no names.
                if (player instanceof ServerPlayer serverPlayer && serverPlayer.level() instanceof ServerLevel) {
                    for (int i = 0; i < requirement.advancements().size(); i++) {
                        String missingAdvancement = RegistriesUtils.getAdvancementDisplayName(serverPlayer.getServer(), requirement.advancements().get(i));

                        // Lists advancements whose display name is non-empty and whose progress is
                        // not done, the inverse of the pass check's per-entry rule.
                        if (!RegistriesUtils.getAdvancementDisplayName(serverPlayer.getServer(), requirement.advancements().get(i)).equals("") && !serverPlayer.getAdvancements().getOrStartProgress(serverPlayer.server.getAdvancements().get(ResourceLocation.parse(requirement.advancements().get(i)))).isDone()) {
                            if (i == requirement.advancements().size() -1) {
                                advancementsMessage.append(ChatFormatting.YELLOW.toString() + missingAdvancement);
                            } else {
                                advancementsMessage.append(ChatFormatting.YELLOW.toString() + missingAdvancement + ", ");
                            }
                        }
                    }
                }
                String sectionToAppend = AccessDeniedConfiguration.requirementsMessageBuilder.get(12).replace("%missingAdvancements%", ChatFormatting.YELLOW.toString() + advancementsMessage + ChatFormatting.GOLD.toString()) + "\n" + ChatFormatting.RED.toString();
                message.append(sectionToAppend);
            }

            if (showFtbQuestsRequirement) {
                StringBuilder ftbQuestsMessage = new StringBuilder();
                if (player instanceof ServerPlayer serverPlayer) {
                    for (int i = 0; i < requirement.ftbQuestIds().size(); i++) {
                        // Titles come from FtbQuestsHelper.getQuestTitle, and only quests not
                        // completed for this player are listed.
                        String missingQuest = FtbQuestsHelper.getQuestTitle(requirement.ftbQuestIds().get(i)).getString();

                        if (!FtbQuestsHelper.isQuestCompleted(serverPlayer, requirement.ftbQuestIds().get(i))) {
                            if (i == requirement.ftbQuestIds().size() -1) {
                                ftbQuestsMessage.append(ChatFormatting.YELLOW.toString() + missingQuest);
                            } else {
                                ftbQuestsMessage.append(ChatFormatting.YELLOW.toString() + missingQuest + ", ");
                            }
                        }
                    }
                }
                String sectionToAppend = AccessDeniedConfiguration.requirementsMessageBuilder.get(13).replace("%missingFtbQuests%", ChatFormatting.YELLOW.toString() + ftbQuestsMessage + ChatFormatting.GOLD.toString()) + "\n" + ChatFormatting.RED.toString();
                message.append(sectionToAppend);
            }

            if (showJumpsRequirement) {
                int missingJumps = requirement.jumps() - jumps;
                String sectionToAppend = AccessDeniedConfiguration.requirementsMessageBuilder.get(14).replace("%missingJumps%", ChatFormatting.YELLOW.toString() + missingJumps + ChatFormatting.GOLD.toString()) + "\n" + ChatFormatting.RED.toString();
                message.append(sectionToAppend);
            }

            if (showTimesFishedRequirement) {
                int missingFishingCount = requirement.timesFished() - timesFished;
                String sectionToAppend = AccessDeniedConfiguration.requirementsMessageBuilder.get(15).replace("%missingFishingCount%", ChatFormatting.YELLOW.toString() + missingFishingCount + ChatFormatting.GOLD.toString()) + "\n" + ChatFormatting.RED.toString();
                message.append(sectionToAppend);
            }

            if (showMobBountiesRequirement) {
                Map<String, Integer> requiredBounties = requirement.mobBounties();
                if (mobBounties == null) {
                    // A null tally map is treated as empty, so every required mob appears with its
                    // full count. Map.of() is only read here.
                    mobBounties = Map.of();
                }

                // Unlike the single-line sections, each unmet mob appends its own copy of entry
                // 16, with %count% in gold and %mob% in yellow. The newline comes from the %mob%
                // replacement. Example: 10 required and 7 tallied gives a count of 3.
                for (Map.Entry<String, Integer> entry : requiredBounties.entrySet()) {
                    String mob = entry.getKey();
                    String mobDisplayName = RegistriesUtils.getMobNameFromRegistryName(mob);
                    int requiredValue = entry.getValue();
                    int playerValue = mobBounties.getOrDefault(mob, 0);

                    if (playerValue < requiredValue) {
                        int missing = requiredValue - playerValue;
                        String raw = AccessDeniedConfiguration.requirementsMessageBuilder.get(16);
                        String msg = raw
                                .replace("%count%", ChatFormatting.GOLD.toString() + missing + ChatFormatting.RED.toString())
                                .replace("%mob%", ChatFormatting.YELLOW.toString() + mobDisplayName + ChatFormatting.RED.toString() + "\n");
                        message.append(msg);
                    }
                }
            }

            if (showBlockBountiesRequirement) {
                Map<String, Integer> requiredBounties = requirement.blockBounties();
                if (blockBounties == null) {
                    blockBounties = Map.of();
                }

                // Follows the mob bounties layout, using entry 17 and the %block% placeholder for
                // each unmet block.
                for (Map.Entry<String, Integer> entry : requiredBounties.entrySet()) {
                    String block = entry.getKey();
                    String blockDisplayName = RegistriesUtils.getBlockNameFromRegistryName(block);
                    int requiredValue = entry.getValue();
                    int playerValue = blockBounties.getOrDefault(block, 0);

                    if (playerValue < requiredValue) {
                        int missing = requiredValue - playerValue;
                        String raw = AccessDeniedConfiguration.requirementsMessageBuilder.get(17);
                        String msg = raw
                                .replace("%count%", ChatFormatting.GOLD.toString() + missing + ChatFormatting.RED.toString())
                                .replace("%block%", ChatFormatting.YELLOW.toString() + blockDisplayName + ChatFormatting.RED.toString() + "\n");
                        message.append(msg);
                    }
                }
            }

            // Entry 18 closes the message whether or not any section was added.
            message.append(AccessDeniedConfiguration.requirementsMessageBuilder.get(18));

            // The false argument sends the text to chat instead of the action bar.
            player.displayClientMessage(Component.literal(message.toString()), false);
        }
    }

    public static void showAccessDeniedMessage(Player player) {
        // The true argument shows the configured text on the action bar, in red bold, instead of
        // in chat.
        player.displayClientMessage(Component.literal(ChatFormatting.RED.toString() + ChatFormatting.BOLD.toString() +  AccessDeniedConfiguration.accessDeniedMessage), true);
    }
}
