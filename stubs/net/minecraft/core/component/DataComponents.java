// Stand-in for Minecraft's DataComponents: the component kinds, found by name.
package net.minecraft.core.component;

import java.util.*;

public final class DataComponents {
    public static final Map<String, DataComponentType<String>> BY_NAME = new HashMap<>();
    /**
     * Every kind here holds a String; in Minecraft these hold typed values such as colors, sizes
     * and registry holders.
     */
    public static final DataComponentType<String> FOOD = register("food"), SHEEP_COLOR = register("sheep_color"),
            CAT_VARIANT = register("cat_variant"), WOLF_VARIANT = register("wolf_variant"), FOX_VARIANT = register("fox_variant"),
            RABBIT_VARIANT = register("rabbit_variant"), PARROT_VARIANT = register("parrot_variant"),
            HORSE_VARIANT = register("horse_variant"), LLAMA_VARIANT = register("llama_variant"),
            AXOLOTL_VARIANT = register("axolotl_variant"), FROG_VARIANT = register("frog_variant"),
            MOOSHROOM_VARIANT = register("mooshroom_variant"), PIG_VARIANT = register("pig_variant"),
            COW_VARIANT = register("cow_variant"), CHICKEN_VARIANT = register("chicken_variant"),
            VILLAGER_VARIANT = register("villager_variant"), SHULKER_COLOR = register("shulker_color"),
            SALMON_SIZE = register("salmon_size"), ZOMBIE_NAUTILUS_VARIANT = register("zombie_nautilus_variant"),
            TROPICAL_FISH_PATTERN = register("tropical_fish_pattern"),
            TROPICAL_FISH_BASE_COLOR = register("tropical_fish_base_color"),
            TROPICAL_FISH_PATTERN_COLOR = register("tropical_fish_pattern_color");

    private static DataComponentType<String> register(String name) {
        DataComponentType<String> type = new DataComponentType<>(name);
        BY_NAME.put(name, type);
        return type;
    }
}
