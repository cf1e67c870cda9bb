// Stand-in for the game, not the real one: only what access_denied calls.
package net.neoforged.neoforge.common.util;

import net.minecraft.server.level.ServerLevel;

public class FakePlayerFactory {
    public static FakePlayer getMinecraft(ServerLevel level) {
        return new FakePlayer(level, "[Minecraft]");
    }
}
