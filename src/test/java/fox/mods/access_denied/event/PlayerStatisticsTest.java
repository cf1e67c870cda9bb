/*
 * Drives game events through a test server and checks the ten statistics each entity carries, then
 * checks that a nether requirement file counts them. The second test round-trips the variables
 * through NBT, dies across a respawn and compares the server player's values with the client's.
 * `all` reads every statistic in one fixed order, so one assertEquals covers all of them.
 */
package fox.mods.access_denied.event;

import static fox.mods.access_denied.network.AccessDeniedModVariables.PLAYER_VARIABLES;
import static org.junit.jupiter.api.Assertions.*;

import fox.mods.access_denied.TestGame;
import fox.mods.access_denied.network.AccessDeniedModVariables.PlayerVariables;
import fox.mods.access_denied.requirements.DimensionRequirementChecker;

import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class PlayerStatisticsTest {
    /**
     * The order is blocksBroken, blocksPlaced, playerKills, mobKills, playTime, deaths, jumps,
     * timesFished, mobBounties, blockBounties, and the expected lists below follow it. The
     * expected counters are written as 2.0 and not 2 because a boxed Double never equals an
     * Integer in List.equals.
     */
    static List<Object> all(Entity e) {
        PlayerVariables v = e.getData(PLAYER_VARIABLES);
        return List.of(v.blocksBroken, v.blocksPlaced, v.playerKills, v.mobKills, v.playTime, v.deaths, v.jumps, v.timesFished, v.mobBounties, v.blockBounties);
    }

    @Test
    void gameEventsCountStatisticsThatMeetRequirements() {
        MinecraftServer server = TestGame.start();
        TestGame.write("access_denied/nether.json", "{dimension:'minecraft:the_nether',blocksBroken:2,blocksPlaced:1,playerKills:1,mobKills:2,"
                + "deaths:1,jumps:1,timesFished:1,playTime:2,mobBounties:{'minecraft:zombie':2},blockBounties:{'minecraft:dirt':1}}");
        ServerPlayer p = server.addPlayer("StatsKiller"), other = server.addPlayer("StatsVictim");
        // The player starts with every counter at zero, so the file's thresholds must not pass
        // yet.
        assertFalse(DimensionRequirementChecker.passedRequirements(p, "minecraft:the_nether"));

        server.overworld().setBlock(new BlockPos(1, 0, 0), Blocks.STONE.defaultBlockState(), 3);
        server.overworld().setBlock(new BlockPos(2, 0, 0), Blocks.DIRT.defaultBlockState(), 3);
        // Breaking stone and dirt gives blocksBroken 2 and one entry in blockBounties for each
        // block id.
        p.destroyBlock(new BlockPos(1, 0, 0));
        p.destroyBlock(new BlockPos(2, 0, 0));
        LivingEntity zombie = new LivingEntity(EntityType.ZOMBIE, server.overworld());
        // The player kills two zombies, which gives mobKills 2 and mobBounties {zombie: 2}.
        zombie.die(new DamageSource(p));
        new LivingEntity(EntityType.ZOMBIE, server.overworld()).die(new DamageSource(p));
        // A player killed by p counts once in p's playerKills and once in the victim's deaths.
        other.die(new DamageSource(p));
        // The zombie kills the other player and a pig, and nothing is counted for it, as the
        // all-zero row for the zombie shows; the victim's deaths reach 2.
        other.die(new DamageSource(zombie));
        new LivingEntity(EntityType.PIG, server.overworld()).die(new DamageSource(zombie));
        // A death with no attacker still counts toward p's deaths.
        p.die(new DamageSource(null));
        // Placing stone adds to blocksPlaced only, so blockBounties still holds stone at 1.
        p.placeBlock(new BlockPos(3, 0, 0), Blocks.STONE.defaultBlockState());
        p.jumpFromGround();
        p.retrieveFishingHook(new ItemStack(Items.COD));
        for (int i = 0; i < 59; i++) p.tick();

        assertEquals(List.of(2.0, 1.0, 1.0, 2.0, 2.0, 1.0, 1.0, 1.0, Map.of("minecraft:zombie", 2),
                Map.of("minecraft:stone", 1, "minecraft:dirt", 1)), all(p));
        assertEquals(List.of(0.0, 0.0, 0.0, 0.0, 0.0, 2.0, 0.0, 0.0, Map.of(), Map.of()), all(other));
        assertEquals(List.of(0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, Map.of(), Map.of()), all(zombie));
        assertTrue(DimensionRequirementChecker.passedRequirements(p, "minecraft:the_nether"));
    }

    @Test
    void statisticsAreSavedCopiedOnDeathAndSyncedToClient() {
        MinecraftServer server = TestGame.start();
        ServerPlayer p = server.addPlayer("StatsSaved");
        Minecraft client = new Minecraft(server, p);
        PlayerVariables v = p.getData(PLAYER_VARIABLES), read = new PlayerVariables();
        // Each counter gets a different value, so two fields swapped in serializeNBT or
        // deserializeNBT would fail the check below.
        v.blocksBroken = 1; v.blocksPlaced = 2; v.playerKills = 3; v.mobKills = 4; v.playTime = 5; v.deaths = 6; v.jumps = 7; v.timesFished = 8;
        v.mobBounties.put("minecraft:zombie", 9);
        v.blockBounties.put("minecraft:stone", 10);
        read.deserializeNBT(p.registryAccess(), v.serializeNBT(p.registryAccess()));
        // Attaching the freshly read copy makes `all` check what came back from NBT and not the
        // object that was written.
        p.setData(PLAYER_VARIABLES, read);
        assertEquals(List.of(1.0, 2.0, 3.0, 4.0, 5.0, 6.0, 7.0, 8.0, Map.of("minecraft:zombie", 9), Map.of("minecraft:stone", 10)), all(p));

        p.die(new DamageSource(null));
        ServerPlayer respawned = server.respawn(p);
        respawned.die(new DamageSource(null));
        // The count goes from 6 to 7 on the first death and to 8 after the respawn, so a result of
        // 8 shows the count carried over to the new player object.
        assertEquals(8, respawned.getData(PLAYER_VARIABLES).deaths);
        // The client's player must mirror the respawned server player, which checks the sync after
        // the respawn and the second death.
        assertEquals(all(respawned), all(client.player));
    }
}
