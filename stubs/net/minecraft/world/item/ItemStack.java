// Stand-in for Minecraft's ItemStack: an item, a count and enchantments.
package net.minecraft.world.item;

import java.util.*;
import java.util.stream.Collectors;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.item.enchantment.Enchantment;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);
    private final Item item;
    private int count;
    private final Map<Holder<Enchantment>, Integer> enchantments = new LinkedHashMap<>();
    public ItemStack(Item item) { this(item, 1); }
    public ItemStack(Item item, int count) { this.item = item; this.count = count; }
    public Item getItem() { return isEmpty() ? Items.AIR : item; }
    public int getCount() { return isEmpty() ? 0 : count; }
    public boolean isEmpty() { return item == Items.AIR || count <= 0; }
    public void shrink(int amount) { count -= amount; }
    /**
     * Looks only at the item's fixed component set, unlike Minecraft, where each stack has its own
     * components.
     */
    public boolean has(DataComponentType<?> type) { return getItem().components.contains(type); }
    public void enchant(Holder<Enchantment> enchantment, int level) { enchantments.put(enchantment, level); }
    /**
     * Copies item and count only, dropping enchantments; Minecraft's copy keeps them.
     */
    public ItemStack copy() { return new ItemStack(item, count); }

    @Override public String toString() {
        return getCount() + " " + getItem() + (enchantments.isEmpty() ? "" : enchantments.entrySet().stream()
                .map(e -> e.getKey().getRegisteredName().replace("minecraft:", "") + " " + e.getValue())
                .collect(Collectors.joining(", ", " {", "}")));
    }
}
