// Stand-in for Minecraft's Items.
package net.minecraft.world.item;

import java.util.Set;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.level.block.Blocks;

public final class Items {
    /**
     * Only cobblestone, dirt and chest are block items here; gold_block, obsidian, tnt,
     * shulker_box and the other block entries are plain items, unlike Minecraft, where they place
     * blocks.
     */
    public static final Item AIR = item("air"),
            COBBLESTONE = BuiltInRegistries.ITEM.register("cobblestone", new BlockItem(Blocks.COBBLESTONE)),
            DIRT = BuiltInRegistries.ITEM.register("dirt", new BlockItem(Blocks.DIRT)),
            CHEST = BuiltInRegistries.ITEM.register("chest", new BlockItem(Blocks.CHEST)), SHIELD = item("shield"),
            DIAMOND = item("diamond"), GOLD_BLOCK = item("gold_block"), IRON_BLOCK = item("iron_block"),
            COOKED_BEEF = food("cooked_beef"), COOKED_PORKCHOP = food("cooked_porkchop"), COOKED_CHICKEN = food("cooked_chicken"),
            COOKED_MUTTON = food("cooked_mutton"), COOKED_COD = food("cooked_cod"), COOKED_SALMON = food("cooked_salmon"),
            COOKED_RABBIT = food("cooked_rabbit"), BAKED_POTATO = food("baked_potato"), BREAD = food("bread"),
            APPLE = food("apple"), CARROT = food("carrot"), GOLDEN_APPLE = food("golden_apple"),
            GOLDEN_CARROT = food("golden_carrot"), ENCHANTED_GOLDEN_APPLE = food("enchanted_golden_apple"),
            WIND_CHARGE = item("wind_charge"), FIREWORK_ROCKET = item("firework_rocket"),
            EXPERIENCE_BOTTLE = item("experience_bottle"), OBSIDIAN = item("obsidian"), ENDER_PEARL = item("ender_pearl"),
            EMERALD = item("emerald"), TNT = item("tnt"), DIAMOND_BLOCK = item("diamond_block"),
            ANCIENT_DEBRIS = item("ancient_debris"), SHULKER_BOX = item("shulker_box"), EMERALD_BLOCK = item("emerald_block"),
            NETHERITE_SCRAP = item("netherite_scrap"), DIAMOND_PICKAXE = item("diamond_pickaxe"),
            DIAMOND_SWORD = item("diamond_sword"), TOTEM_OF_UNDYING = item("totem_of_undying"),
            NETHERITE_INGOT = item("netherite_ingot"), NETHERITE_SWORD = item("netherite_sword"),
            NETHERITE_PICKAXE = item("netherite_pickaxe"), NETHERITE_AXE = item("netherite_axe"),
            NETHERITE_HELMET = item("netherite_helmet"), NETHERITE_CHESTPLATE = item("netherite_chestplate"),
            NETHERITE_LEGGINGS = item("netherite_leggings"), NETHERITE_BOOTS = item("netherite_boots"), MACE = item("mace"),
            ELYTRA = item("elytra"), BOW = item("bow"), TRIDENT = item("trident");

    static {
        for (String wood : new String[] {"oak", "spruce", "birch", "jungle", "acacia", "dark_oak"}) {
            // Boat items are plain items registered under the boats tag and place nothing, unlike
            // Minecraft's boat items.
            BuiltInRegistries.ITEM.register(wood + "_boat", new Item(Set.of()), ItemTags.BOATS);
        }
    }

    private static Item item(String name) { return BuiltInRegistries.ITEM.register(name, new Item(Set.of())); }
    private static Item food(String name) { return BuiltInRegistries.ITEM.register(name, new Item(Set.of(DataComponents.FOOD))); }
}
