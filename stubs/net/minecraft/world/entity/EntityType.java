// Stand-in for Minecraft's EntityType: a kind of entity with its size and health.
package net.minecraft.world.entity;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public final class EntityType<T extends Entity> {
    public final float width, height, health;
    public EntityType(float width, float height, float health) { this.width = width; this.height = height; this.health = health; }
    public static Identifier getKey(EntityType<?> type) { return BuiltInRegistries.ENTITY_TYPE.getKey(type); }
    @Override public String toString() { return getKey(this).path(); }
}
