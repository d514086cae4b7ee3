// Stand-in for Minecraft's DataComponentType: the kind of a component value.
package net.minecraft.core.component;

public record DataComponentType<T>(String name) { }
