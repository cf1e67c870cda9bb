// Stand-in for the game, not the real one: only what access_denied calls.
package net.neoforged.neoforge.common.util;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class FakePlayer extends ServerPlayer {
    public FakePlayer(ServerLevel level, String name) {
        super(level.getServer(), level, name);
    }
}
