// Stand-in for Minecraft's Items.
package net.minecraft.world.item;

import java.util.Set;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.level.block.Blocks;

public final class Items {
    public static final Item AIR = item("air");
    public static final Item COBBLESTONE = BuiltInRegistries.ITEM.register("cobblestone", new BlockItem(Blocks.COBBLESTONE));
    public static final Item DIRT = BuiltInRegistries.ITEM.register("dirt", new BlockItem(Blocks.DIRT));
    public static final Item CHEST = BuiltInRegistries.ITEM.register("chest", new BlockItem(Blocks.CHEST));
    public static final Item SHIELD = item("shield");
    public static final Item DIAMOND = item("diamond");
    public static final Item GOLD_BLOCK = item("gold_block");
    public static final Item IRON_BLOCK = item("iron_block");
    public static final Item COOKED_BEEF = food("cooked_beef");
    public static final Item COOKED_PORKCHOP = food("cooked_porkchop");
    public static final Item COOKED_CHICKEN = food("cooked_chicken");
    public static final Item COOKED_MUTTON = food("cooked_mutton");
    public static final Item COOKED_COD = food("cooked_cod");
    public static final Item COOKED_SALMON = food("cooked_salmon");
    public static final Item COOKED_RABBIT = food("cooked_rabbit");
    public static final Item BAKED_POTATO = food("baked_potato");
    public static final Item BREAD = food("bread");
    public static final Item APPLE = food("apple");
    public static final Item CARROT = food("carrot");
    public static final Item GOLDEN_APPLE = food("golden_apple");
    public static final Item GOLDEN_CARROT = food("golden_carrot");
    public static final Item ENCHANTED_GOLDEN_APPLE = food("enchanted_golden_apple");
    public static final Item WIND_CHARGE = item("wind_charge");
    public static final Item FIREWORK_ROCKET = item("firework_rocket");
    public static final Item EXPERIENCE_BOTTLE = item("experience_bottle");
    public static final Item OBSIDIAN = item("obsidian");
    public static final Item ENDER_PEARL = item("ender_pearl");
    public static final Item EMERALD = item("emerald");
    public static final Item TNT = item("tnt");
    public static final Item DIAMOND_BLOCK = item("diamond_block");
    public static final Item ANCIENT_DEBRIS = item("ancient_debris");
    public static final Item SHULKER_BOX = item("shulker_box");
    public static final Item EMERALD_BLOCK = item("emerald_block");
    public static final Item NETHERITE_SCRAP = item("netherite_scrap");
    public static final Item DIAMOND_PICKAXE = item("diamond_pickaxe");
    public static final Item DIAMOND_SWORD = item("diamond_sword");
    public static final Item TOTEM_OF_UNDYING = item("totem_of_undying");
    public static final Item NETHERITE_INGOT = item("netherite_ingot");
    public static final Item NETHERITE_SWORD = item("netherite_sword");
    public static final Item NETHERITE_PICKAXE = item("netherite_pickaxe");
    public static final Item NETHERITE_AXE = item("netherite_axe");
    public static final Item NETHERITE_HELMET = item("netherite_helmet");
    public static final Item NETHERITE_CHESTPLATE = item("netherite_chestplate");
    public static final Item NETHERITE_LEGGINGS = item("netherite_leggings");
    public static final Item NETHERITE_BOOTS = item("netherite_boots");
    public static final Item MACE = item("mace");
    public static final Item ELYTRA = item("elytra");
    public static final Item BOW = item("bow");
    public static final Item TRIDENT = item("trident");

    static {
        for (String wood : new String[] {"oak", "spruce", "birch", "jungle", "acacia", "dark_oak"}) {
            BuiltInRegistries.ITEM.register(wood + "_boat", new Item(Set.of()), ItemTags.BOATS);
        }
    }

    private static Item item(String name) { return BuiltInRegistries.ITEM.register(name, new Item(Set.of())); }

    private static Item food(String name) { return BuiltInRegistries.ITEM.register(name, new Item(Set.of(DataComponents.FOOD))); }
}
