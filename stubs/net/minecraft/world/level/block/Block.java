// Stand-in for the game, not the real one: only what access_denied calls.
package net.minecraft.world.level.block;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private final String descriptionId;
    private final BlockState defaultState = new BlockState(this);

    public Block(String descriptionId) {
        this.descriptionId = descriptionId;
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }

    public Component getName() {
        return Component.translatable(descriptionId);
    }
}
