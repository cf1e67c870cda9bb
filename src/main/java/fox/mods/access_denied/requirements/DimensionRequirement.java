/*
 * Holds the conditions one dimension's access is checked against. Gson builds it from a JSON
 * file's object in DimensionRequirementsLoader, matching each component name to a key of the same
 * name.
 */
package fox.mods.access_denied.requirements;

import java.util.List;
import java.util.Map;

public record DimensionRequirement(
        String dimension,
        boolean disabled,
        int portalAction,

        int blocksBroken,
        int blocksPlaced,
        int xpLevel,

        int playerKills,
        int mobKills,
        int playTime,
        List<String> itemsKey,

        List<String> effects,
        float health,

        int deaths,
        int chance,
        List<String> advancements,
        List<String> ftbQuestIds,

        int jumps,
        int timesFished,

        Map<String, Integer> mobBounties,
        Map<String, Integer> blockBounties

) {}
