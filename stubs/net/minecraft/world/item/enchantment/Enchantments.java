// Stand-in for Minecraft's Enchantments: the keys, and the registry that holds them.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;

public final class Enchantments {
    private static final Registry<Enchantment> REGISTRY = new Registry<>(Registries.ENCHANTMENT);
    public static final ResourceKey<Enchantment> EFFICIENCY = key("efficiency"), FORTUNE = key("fortune"),
            UNBREAKING = key("unbreaking"), MENDING = key("mending"), SHARPNESS = key("sharpness"), LOOTING = key("looting"),
            FIRE_ASPECT = key("fire_aspect"), DENSITY = key("density"), PROTECTION = key("protection"),
            RESPIRATION = key("respiration"), AQUA_AFFINITY = key("aqua_affinity"), THORNS = key("thorns"),
            SWIFT_SNEAK = key("swift_sneak"), FEATHER_FALLING = key("feather_falling"), DEPTH_STRIDER = key("depth_strider"),
            POWER = key("power"), PUNCH = key("punch"), FLAME = key("flame"), INFINITY = key("infinity"),
            LOYALTY = key("loyalty"), IMPALING = key("impaling"), CHANNELING = key("channeling");

    /**
     * Each key also puts a blank Enchantment into a private registry when the class loads, whereas
     * Minecraft fills its enchantment registry from data packs.
     */
    private static ResourceKey<Enchantment> key(String name) {
        REGISTRY.register(name, new Enchantment());
        return ResourceKey.create(Registries.ENCHANTMENT, Identifier.withDefaultNamespace(name));
    }
}
