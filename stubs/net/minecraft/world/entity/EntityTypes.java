// Stand-in for Minecraft's EntityTypes.
package net.minecraft.world.entity;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.arrow.AbstractArrow;
import net.minecraft.world.entity.vehicle.boat.AbstractBoat;

public final class EntityTypes {
    public static final EntityType<Player> PLAYER = register("player", 0.6F, 1.8F, 20);
    public static final EntityType<AbstractArrow> ARROW = register("arrow", 0.5F, 0.5F, 0);
    public static final EntityType<Mob> BAT = register("bat", 0.5F, 0.9F, 6);
    public static final EntityType<Mob> SKELETON = register("skeleton", 0.6F, 1.99F, 20);

    static {
        for (String mob : new String[] {"zombie", "creeper", "spider", "enderman", "witch", "slime", "cow", "pig", "sheep",
                "chicken", "wolf", "cat", "fox", "rabbit", "horse", "llama", "axolotl", "frog", "mooshroom", "villager",
                "parrot", "goat", "shulker", "salmon", "tropical_fish"}) {
            // Gives each of these mobs the same 0.6 by 1.8 size and 20 health, unlike their
            // differing sizes and health in Minecraft.
            register(mob, 0.6F, 1.8F, 20);
        }
        for (String wood : new String[] {"oak", "spruce", "birch", "jungle", "acacia", "dark_oak"}) {
            EntityTypes.<AbstractBoat>register(wood + "_boat", 1.375F, 0.5625F, 0);
        }
    }

    private static <T extends Entity> EntityType<T> register(String name, float width, float height, float health) {
        return BuiltInRegistries.ENTITY_TYPE.register(name, new EntityType<>(width, height, health));
    }
}
