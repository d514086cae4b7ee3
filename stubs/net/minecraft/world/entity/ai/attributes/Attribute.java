// Stand-in for Minecraft's Attribute: an entity property with a default value.
package net.minecraft.world.entity.ai.attributes;

public record Attribute(String name, double defaultValue) { }
