// Stand-in for Minecraft's Blocks.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.BlockTags;

public final class Blocks {
    public static final Block AIR = BuiltInRegistries.BLOCK.register("air", new Block());
    public static final Block STONE = BuiltInRegistries.BLOCK.register("stone", new Block());
    public static final Block DIRT = BuiltInRegistries.BLOCK.register("dirt", new Block());
    public static final Block COBBLESTONE = BuiltInRegistries.BLOCK.register("cobblestone", new Block());
    public static final Block CHEST = BuiltInRegistries.BLOCK.register("chest", new Block());
    public static final Block DIAMOND_ORE = BuiltInRegistries.BLOCK.register("diamond_ore", new Block());
    public static final Block DEEPSLATE_DIAMOND_ORE = BuiltInRegistries.BLOCK.register("deepslate_diamond_ore", new Block());
    /**
     * Tag membership is fixed at registration here, whereas Minecraft loads block tags from data
     * packs.
     */
    public static final Block OAK_LEAVES = BuiltInRegistries.BLOCK.register("oak_leaves", new Block(), BlockTags.LEAVES);
    public static final Block BIRCH_LEAVES = BuiltInRegistries.BLOCK.register("birch_leaves", new Block(), BlockTags.LEAVES);
}
