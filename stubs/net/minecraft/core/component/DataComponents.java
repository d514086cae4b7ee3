// Stand-in for Minecraft's DataComponents: the component kinds, found by name.
package net.minecraft.core.component;

import java.util.*;

public final class DataComponents {
    public static final Map<String, DataComponentType<String>> BY_NAME = new HashMap<>();
    public static final DataComponentType<String> FOOD = register("food");
    public static final DataComponentType<String> SHEEP_COLOR = register("sheep_color");
    public static final DataComponentType<String> CAT_VARIANT = register("cat_variant");
    public static final DataComponentType<String> WOLF_VARIANT = register("wolf_variant");
    public static final DataComponentType<String> FOX_VARIANT = register("fox_variant");
    public static final DataComponentType<String> RABBIT_VARIANT = register("rabbit_variant");
    public static final DataComponentType<String> PARROT_VARIANT = register("parrot_variant");
    public static final DataComponentType<String> HORSE_VARIANT = register("horse_variant");
    public static final DataComponentType<String> LLAMA_VARIANT = register("llama_variant");
    public static final DataComponentType<String> AXOLOTL_VARIANT = register("axolotl_variant");
    public static final DataComponentType<String> FROG_VARIANT = register("frog_variant");
    public static final DataComponentType<String> MOOSHROOM_VARIANT = register("mooshroom_variant");
    public static final DataComponentType<String> PIG_VARIANT = register("pig_variant");
    public static final DataComponentType<String> COW_VARIANT = register("cow_variant");
    public static final DataComponentType<String> CHICKEN_VARIANT = register("chicken_variant");
    public static final DataComponentType<String> VILLAGER_VARIANT = register("villager_variant");
    public static final DataComponentType<String> SHULKER_COLOR = register("shulker_color");
    public static final DataComponentType<String> SALMON_SIZE = register("salmon_size");
    public static final DataComponentType<String> ZOMBIE_NAUTILUS_VARIANT = register("zombie_nautilus_variant");
    public static final DataComponentType<String> TROPICAL_FISH_PATTERN = register("tropical_fish_pattern");
    public static final DataComponentType<String> TROPICAL_FISH_BASE_COLOR = register("tropical_fish_base_color");
    public static final DataComponentType<String> TROPICAL_FISH_PATTERN_COLOR = register("tropical_fish_pattern_color");

    private static DataComponentType<String> register(String name) {
        DataComponentType<String> type = new DataComponentType<>(name);
        BY_NAME.put(name, type);
        return type;
    }
}
