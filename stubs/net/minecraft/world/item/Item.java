// Stand-in for Minecraft's Item: a kind of item and the components it has.
package net.minecraft.world.item;

import java.util.Set;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;

public class Item {
    final Set<DataComponentType<?>> components;
    public Item(Set<DataComponentType<?>> components) { this.components = components; }
    @Override public String toString() { return BuiltInRegistries.ITEM.getKey(this).path(); }
}
