/*
 * Reads each statistic from the PLAYER_VARIABLES data attached to the player through NeoForge's
 * getData, narrowing every counter to an int and handing back the bounty maps as they are stored.
 */
package fox.mods.access_denied.platform.services;

import fox.mods.access_denied.network.AccessDeniedModVariables;

import java.util.Map;

import net.minecraft.world.entity.player.Player;

public class NFPlatformVariables implements IPlatformVariables {
    @Override
    public int blocksBroken(Player player) {
        // The (int) cast narrows the stored field to the int the interface returns; every counter
        // method below repeats the same pattern for its own field.
        return (int) player.getData(AccessDeniedModVariables.PLAYER_VARIABLES).blocksBroken;
    }

    @Override
    public int blocksPlaced(Player player) {
        return (int) player.getData(AccessDeniedModVariables.PLAYER_VARIABLES).blocksPlaced;
    }

    @Override
    public int playerKills(Player player) {
        return (int) player.getData(AccessDeniedModVariables.PLAYER_VARIABLES).playerKills;
    }

    @Override
    public int mobKills(Player player) {
        return (int) player.getData(AccessDeniedModVariables.PLAYER_VARIABLES).mobKills;
    }

    @Override
    public int playTime(Player player) {
        return (int) player.getData(AccessDeniedModVariables.PLAYER_VARIABLES).playTime;
    }

    @Override
    public int deaths(Player player) {
        return (int) player.getData(AccessDeniedModVariables.PLAYER_VARIABLES).deaths;
    }

    @Override
    public int jumps(Player player) {
        return (int) player.getData(AccessDeniedModVariables.PLAYER_VARIABLES).jumps;
    }

    @Override
    public int timesFished(Player player) {
        return (int) player.getData(AccessDeniedModVariables.PLAYER_VARIABLES).timesFished;
    }

    @Override
    public Map<String, Integer> mobBounties(Player player) {
        // The map field is returned as it is, with no copy made here, so a change a caller makes
        // to it reaches the stored player data.
        return player.getData(AccessDeniedModVariables.PLAYER_VARIABLES).mobBounties;
    }

    @Override
    public Map<String, Integer> blockBounties(Player player) {
        return player.getData(AccessDeniedModVariables.PLAYER_VARIABLES).blockBounties;
    }
}
