// Stand-in for Minecraft's Block.
package net.minecraft.world.level.block;

import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private final BlockState defaultState = new BlockState(this);
    public BlockState defaultBlockState() { return defaultState; }

    /**
     * Only prints a line here, where Minecraft spawns an item entity in the level.
     */
    public static void popResource(Level level, BlockPos pos, ItemStack stack) {
        Main.out("drop " + stack + " at " + Main.fmt(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5));
    }

    @Override public String toString() { return BuiltInRegistries.BLOCK.getKey(this).path(); }
}
