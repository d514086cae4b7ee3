// Stand-in for Minecraft's ChestBlockEntity: a chest that may still hold a loot table.
package net.minecraft.world.level.block.entity;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.RandomizableContainer;
import net.minecraft.world.level.storage.loot.LootTable;

/**
 * Holds no items, unlike Minecraft.
 */
public class ChestBlockEntity extends BlockEntity implements RandomizableContainer {
    private ResourceKey<LootTable> lootTable;
    @Override public ResourceKey<LootTable> getLootTable() { return lootTable; }
    @Override public void setLootTable(ResourceKey<LootTable> lootTable) { this.lootTable = lootTable; }
}
