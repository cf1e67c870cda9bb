/*
 * Read-only view of per-player statistics as ints and of the mob and block bounty maps keyed by
 * string id, which requirement checks can read through a platform service.
 */
package fox.mods.access_denied.platform.services;

import java.util.Map;

import net.minecraft.world.entity.player.Player;

public interface IPlatformVariables {
    int blocksBroken(Player player);
    int blocksPlaced(Player player);
    int playerKills(Player player);
    int mobKills(Player player);
    int playTime(Player player);
    int deaths(Player player);
    int jumps(Player player);
    int timesFished(Player player);

    Map<String, Integer> mobBounties(Player player);
    Map<String, Integer> blockBounties(Player player);
}
