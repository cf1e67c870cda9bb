// Stand-in for the game, not the real one: only what access_denied calls.
package net.minecraft.core;

import net.minecraft.world.phys.Vec3;

public record BlockPos(int getX, int getY, int getZ) {
    public static BlockPos containing(Vec3 vec) {
        return new BlockPos((int) Math.floor(vec.x), (int) Math.floor(vec.y), (int) Math.floor(vec.z));
    }

    public BlockPos offset(int x, int y, int z) {
        return new BlockPos(getX + x, getY + y, getZ + z);
    }
}
