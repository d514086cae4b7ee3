// Stand-in for Minecraft's Mob: a living entity with component values (its variant).
package net.minecraft.world.entity;

import java.util.*;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.level.Level;

public class Mob extends LivingEntity {
    private final Map<DataComponentType<?>, Object> components = new HashMap<>();
    public Mob(EntityType<?> type, Level level) { super(type, level); }

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<? extends T> type) { return (T) components.get(type); }
    public <T> void set(DataComponentType<T> type, T value) { components.put(type, value); }
}
