// Stand-in for Minecraft's BlockState: a block as placed in the world.
package net.minecraft.world.level.block.state;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.*;

public final class BlockState {
    private final Block block;
    public BlockState(Block block) { this.block = block; }
    public Block getBlock() { return block; }
    public Holder<Block> typeHolder() { return BuiltInRegistries.BLOCK.wrapAsHolder(block); }
    public boolean canBeReplaced() { return block == Blocks.AIR; }
    public boolean isSolid() { return block != Blocks.AIR; }
    /**
     * Every state reports stone sounds here; Minecraft returns the block's own sound type.
     */
    public SoundType getSoundType() { return SoundType.STONE; }
}
