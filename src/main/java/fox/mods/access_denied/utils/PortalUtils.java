/*
 * Helpers for a player at a portal. shouldLog rate-limits a message per player name and
 * destination through one shared map. breakPortal clears nether portal blocks by a flood fill.
 * pushBack moves the player three blocks against where they look, or to an air block near that
 * spot.
 */
package fox.mods.access_denied.utils;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class PortalUtils {
    /**
     * A player still standing in a portal is refused again and again; the log line and the
     * requirement list come at most once in this many milliseconds per player and destination.
     */
    private static final long LOG_COOLDOWN_MS = 3000;
    /**
     * The key is the player's name, a space, then the destination; entries are overwritten but
     * never removed.
     */
    private static final Map<String, Long> LAST_LOGGED = new HashMap<>();

    public static boolean shouldLog(Player player, String destination) {
        long now = System.currentTimeMillis();
        String key = player.getName().getString() + " " + destination;
        Long last = LAST_LOGGED.get(key);
        // True the first time a key is seen or once 3000 ms have passed: logged at 10000, a call
        // at 12999 gives false, and one at 13000 gives true and stores 13000.
        if (last != null && now - last < LOG_COOLDOWN_MS) return false;
        LAST_LOGGED.put(key, now);
        return true;
    }

    /**
     * Turns the nether portal the player stands in, or stands beside, into air: every portal block
     * joined to one in the 3x3x3 box around the player.
     */
    public static void breakPortal(Player player) {
        Level level = player.level();
        BlockPos center = BlockPos.containing(player.position());
        // The 27 positions around the player seed the queue, and each portal block found adds its
        // six face neighbours.
        Deque<BlockPos> toVisit = new ArrayDeque<>();
        Set<BlockPos> seen = new HashSet<>();
        for (int x = -1; x <= 1; x++)
            for (int y = -1; y <= 1; y++)
                for (int z = -1; z <= 1; z++)
                    toVisit.add(center.offset(x, y, z));
        while (!toVisit.isEmpty()) {
            BlockPos pos = toVisit.poll();
            // seen keeps the fill finite, and a non-portal block ends its branch, so only portal
            // blocks joined to the seeds are cleared; flag 3 updates neighbours and clients.
            if (!seen.add(pos) || !level.getBlockState(pos).is(Blocks.NETHER_PORTAL)) continue;
            level.setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
            toVisit.add(pos.offset(1, 0, 0));
            toVisit.add(pos.offset(-1, 0, 0));
            toVisit.add(pos.offset(0, 1, 0));
            toVisit.add(pos.offset(0, -1, 0));
            toVisit.add(pos.offset(0, 0, 1));
            toVisit.add(pos.offset(0, 0, -1));
        }
    }

    public static void pushBack(Player player) {
        Vec3 lookVec = player.getLookAngle();
        // getLookAngle is a unit vector, so looking along +x from x=10 aims at x=7; looking down
        // raises the target.
        Vec3 teleportVec = player.position().subtract(lookVec.scale(3.0));
        BlockPos teleportPos = BlockPos.containing(teleportVec);

        Level level = player.level();
        BlockState blockState = level.getBlockState(teleportPos);
        if (blockState.isAir()) {
            player.teleportTo(teleportVec.x, teleportVec.y, teleportVec.z);
        } else {
            // The first air block found in the 3x3x3 box is used, scanning from offset -1 on each
            // axis; if none is air, the player stays put.
            for (int x = -1; x <= 1; x++) {
                for (int y = -1; y <= 1; y++) {
                    for (int z = -1; z <= 1; z++) {
                        BlockPos checkPos = teleportPos.offset(x, y, z);
                        BlockState checkState = level.getBlockState(checkPos);

                        if (checkState.isAir()) {
                            // Teleports to the block's integer corner, not its centre.
                            player.teleportTo(checkPos.getX(), checkPos.getY(), checkPos.getZ());
                            return;
                        }
                    }
                }
            }
        }
    }
}
