/*
 * Runs one end-to-end boot check. It starts a fresh server and checks the default config, then
 * rewrites the config file and checks the reloaded values. It breaks a block to see blocksBroken
 * move and runs the sync command as an operator, reading its action-bar reply. Finally it checks
 * that ServerPlayer declares a method whose name contains interceptDimensionChange.
 */
package fox.mods.access_denied;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fox.mods.access_denied.config.AccessDeniedConfiguration;
import fox.mods.access_denied.network.AccessDeniedModVariables;

import java.util.Arrays;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class AccessDeniedBootTest {
    @Test
    void modBootsWithConfigHandlersCommandAndMixin() {
        MinecraftServer server = TestGame.start();
        // With the config folder emptied, the defaults apply: only the End is disabled and
        // push-back is off.
        assertEquals(List.of("minecraft:the_end"), AccessDeniedConfiguration.disabledDimensions);
        assertFalse(AccessDeniedConfiguration.pushBackPlayer);

        TestGame.write("access_denied-common.toml", "disabledDimensions = [\"minecraft:the_nether\"]\npushBackPlayer = true\n");
        assertEquals(List.of("minecraft:the_nether"), AccessDeniedConfiguration.disabledDimensions);
        assertTrue(AccessDeniedConfiguration.pushBackPlayer);
        // The written file has no message key, so the message keeps its default after the reload.
        assertEquals("Access Denied!", AccessDeniedConfiguration.accessDeniedMessage);

        ServerPlayer player = server.addPlayer("Alex");
        player.destroyBlock(new BlockPos(0, 64, 0));
        assertEquals(1, player.getData(AccessDeniedModVariables.PLAYER_VARIABLES).blocksBroken);

        player.permissionLevel = 4;
        server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), "/sync-requirements");
        // The reply is read from the last entry of the player's message list.
        assertEquals("[action bar] Loaded all requirements!", player.messages.get(player.messages.size() - 1));

        assertTrue(Arrays.stream(ServerPlayer.class.getDeclaredMethods()).anyMatch(m -> m.getName().contains("interceptDimensionChange")));
    }
}
