/*
 * Builds three weighted recipe pools once, in a static initializer, and draws from them in two
 * steps: roll picks a tier by the tier weights, then pickFrom picks a recipe from that tier's pool
 * by its weights. Recipes are lambdas run at draw time with the server level, so each drop is a
 * new stack and enchantments are resolved from that level's registry. The pools are filled only
 * during class initialisation and only read afterwards.
 */
package com.garnevio.unlockhacks.loot;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;

/**
 * The server-side "OP lootbox": breaking leaves rolls a weighted tier, then a
 * weighted recipe, producing a strong item. Tiers decide odds and feedback
 * effects — the recipe is the reward.
 */
public final class OpLootTable {

    /**
     * The weights sum to 100, so they read directly as percentages: 50% common, 32% rare, 18%
     * legendary.
     */
    public enum Tier {
        COMMON(50), RARE(32), LEGENDARY(18);

        public final int weight;

        Tier(int weight) {
            this.weight = weight;
        }
    }

    /**
     * The drawn stack together with the tier it came from; OpLeafLoot uses the tier only to choose
     * its particles and sound.
     */
    public record Roll(ItemStack stack, Tier tier) { }

    /** Builds a fresh stack per roll. */
    private interface Recipe {
        /**
         * Called once per drawn roll; every recipe here constructs a new ItemStack on each call,
         * so no two drops share a stack.
         */
        ItemStack build(ServerLevel level);
    }

    /**
     * The weight is relative to the other entries of the same pool and must be positive for
     * pickFrom's subtraction walk to work.
     */
    private record WeightedRecipe(int weight, Recipe recipe) { }

    /**
     * The choices for the randomOf food recipes, each equally likely once such a recipe is drawn.
     */
    private static final Item[] COOKED_FOODS = {
            Items.COOKED_BEEF, Items.COOKED_PORKCHOP, Items.COOKED_CHICKEN,
            Items.COOKED_MUTTON, Items.COOKED_COD, Items.COOKED_SALMON,
            Items.COOKED_RABBIT, Items.BAKED_POTATO, Items.BREAD,
    };

    /**
     * Filled in the order of the static block below; that order decides which slice of the weight
     * range each recipe covers in pickFrom.
     */
    private static final List<WeightedRecipe> COMMON = new ArrayList<>();
    private static final List<WeightedRecipe> RARE = new ArrayList<>();
    private static final List<WeightedRecipe> LEGENDARY = new ArrayList<>();

    static {
        // ── Common: valuable materials and bulk consumables ───────────────
        simple(COMMON, 10, Items.DIAMOND, 2);
        simple(COMMON, 8, Items.GOLD_BLOCK, 1);
        simple(COMMON, 8, Items.IRON_BLOCK, 2);
        // Counts as a single recipe of weight 12; the food type is chosen uniformly only after
        // this recipe has been drawn.
        randomOf(COMMON, 12, 16, COOKED_FOODS);
        simple(COMMON, 8, Items.GOLDEN_APPLE, 2);
        simple(COMMON, 8, Items.WIND_CHARGE, 8);
        simple(COMMON, 8, Items.FIREWORK_ROCKET, 8);
        simple(COMMON, 8, Items.EXPERIENCE_BOTTLE, 8);
        simple(COMMON, 8, Items.OBSIDIAN, 8);
        simple(COMMON, 8, Items.GOLDEN_CARROT, 8);
        simple(COMMON, 8, Items.ENDER_PEARL, 2);
        simple(COMMON, 6, Items.EMERALD, 6);
        simple(COMMON, 4, Items.TNT, 4);

        // ── Rare: hoards and good enchanted kit ───────────────────────────
        simple(RARE, 10, Items.DIAMOND_BLOCK, 2);
        simple(RARE, 10, Items.ANCIENT_DEBRIS, 3);
        simple(RARE, 10, Items.GOLDEN_APPLE, 8);
        simple(RARE, 10, Items.ENDER_PEARL, 8);
        simple(RARE, 8, Items.ENCHANTED_GOLDEN_APPLE, 1);
        simple(RARE, 8, Items.WIND_CHARGE, 16);
        simple(RARE, 8, Items.FIREWORK_ROCKET, 16);
        simple(RARE, 8, Items.EXPERIENCE_BOTTLE, 24);
        simple(RARE, 8, Items.SHULKER_BOX, 1);
        simple(RARE, 8, Items.EMERALD_BLOCK, 2);
        randomOf(RARE, 8, 32, COOKED_FOODS);
        simple(RARE, 6, Items.NETHERITE_SCRAP, 2);
        // Enchanted items are built through add with a Recipe lambda, because the enchantments are
        // looked up in the level's registry, which the lambda receives only when it is drawn.
        add(RARE, 8, level -> enchanted(level, Items.DIAMOND_PICKAXE,
                ench(Enchantments.EFFICIENCY, 5), ench(Enchantments.FORTUNE, 3),
                ench(Enchantments.UNBREAKING, 3), ench(Enchantments.MENDING, 1)));
        add(RARE, 8, level -> enchanted(level, Items.DIAMOND_SWORD,
                ench(Enchantments.SHARPNESS, 3), ench(Enchantments.LOOTING, 3),
                ench(Enchantments.UNBREAKING, 3), ench(Enchantments.MENDING, 1)));
        add(RARE, 8, level -> enchanted(level, Items.SHIELD,
                ench(Enchantments.UNBREAKING, 3), ench(Enchantments.MENDING, 1)));

        // ── Legendary: jackpots ───────────────────────────────────────────
        simple(LEGENDARY, 10, Items.TOTEM_OF_UNDYING, 1);
        simple(LEGENDARY, 10, Items.ENCHANTED_GOLDEN_APPLE, 3);
        simple(LEGENDARY, 8, Items.NETHERITE_INGOT, 2);
        simple(LEGENDARY, 6, Items.WIND_CHARGE, 32);
        simple(LEGENDARY, 6, Items.FIREWORK_ROCKET, 64);
        add(LEGENDARY, 10, level -> enchanted(level, Items.NETHERITE_SWORD,
                ench(Enchantments.SHARPNESS, 3), ench(Enchantments.LOOTING, 3),
                ench(Enchantments.FIRE_ASPECT, 2), ench(Enchantments.UNBREAKING, 3),
                ench(Enchantments.MENDING, 1)));
        add(LEGENDARY, 10, level -> enchanted(level, Items.NETHERITE_PICKAXE,
                ench(Enchantments.EFFICIENCY, 5), ench(Enchantments.FORTUNE, 3),
                ench(Enchantments.UNBREAKING, 3), ench(Enchantments.MENDING, 1)));
        add(LEGENDARY, 10, level -> enchanted(level, Items.MACE,
                ench(Enchantments.DENSITY, 3), ench(Enchantments.UNBREAKING, 3),
                ench(Enchantments.MENDING, 1)));
        add(LEGENDARY, 10, level -> enchanted(level, Items.NETHERITE_AXE,
                ench(Enchantments.SHARPNESS, 3), ench(Enchantments.EFFICIENCY, 5),
                ench(Enchantments.UNBREAKING, 3), ench(Enchantments.MENDING, 1)));
        add(LEGENDARY, 12, level -> enchanted(level, Items.NETHERITE_HELMET,
                ench(Enchantments.PROTECTION, 4), ench(Enchantments.RESPIRATION, 3),
                ench(Enchantments.AQUA_AFFINITY, 1), ench(Enchantments.UNBREAKING, 3),
                ench(Enchantments.MENDING, 1)));
        add(LEGENDARY, 12, level -> enchanted(level, Items.NETHERITE_CHESTPLATE,
                ench(Enchantments.PROTECTION, 4), ench(Enchantments.THORNS, 3),
                ench(Enchantments.UNBREAKING, 3), ench(Enchantments.MENDING, 1)));
        add(LEGENDARY, 12, level -> enchanted(level, Items.NETHERITE_LEGGINGS,
                ench(Enchantments.PROTECTION, 4), ench(Enchantments.SWIFT_SNEAK, 3),
                ench(Enchantments.UNBREAKING, 3), ench(Enchantments.MENDING, 1)));
        add(LEGENDARY, 12, level -> enchanted(level, Items.NETHERITE_BOOTS,
                ench(Enchantments.PROTECTION, 4), ench(Enchantments.FEATHER_FALLING, 4),
                ench(Enchantments.DEPTH_STRIDER, 3), ench(Enchantments.UNBREAKING, 3),
                ench(Enchantments.MENDING, 1)));
        add(LEGENDARY, 8, level -> enchanted(level, Items.ELYTRA,
                ench(Enchantments.UNBREAKING, 3), ench(Enchantments.MENDING, 1)));
        add(LEGENDARY, 8, level -> enchanted(level, Items.BOW,
                ench(Enchantments.POWER, 2), ench(Enchantments.PUNCH, 2),
                ench(Enchantments.FLAME, 1), ench(Enchantments.INFINITY, 1),
                ench(Enchantments.UNBREAKING, 3)));
        add(LEGENDARY, 6, level -> enchanted(level, Items.TRIDENT,
                ench(Enchantments.LOYALTY, 3), ench(Enchantments.IMPALING, 5),
                ench(Enchantments.CHANNELING, 1), ench(Enchantments.UNBREAKING, 3)));
    }

    private OpLootTable() { }

    /** Roll a tier by weight, then a recipe by weight within that tier. */
    public static Roll roll(ServerLevel level) {
        // Summed from the enum's weights: 50 + 32 + 18 = 100.
        int totalTierWeight = Tier.COMMON.weight + Tier.RARE.weight + Tier.LEGENDARY.weight;
        int pick = level.getRandom().nextInt(totalTierWeight);

        Tier tier;
        List<WeightedRecipe> pool;
        // The tiers take consecutive slices of [0, 100): 0–17 legendary, 18–49 rare, 50–99 common;
        // a pick of 30 fails the first test (30 ≥ 18) and passes the second (30 < 50), so it is
        // rare.
        if (pick < Tier.LEGENDARY.weight) {
            tier = Tier.LEGENDARY;
            pool = LEGENDARY;
        } else if (pick < Tier.LEGENDARY.weight + Tier.RARE.weight) {
            tier = Tier.RARE;
            pool = RARE;
        } else {
            tier = Tier.COMMON;
            pool = COMMON;
        }
        return new Roll(pickFrom(level, pool), tier);
    }

    /**
     * Walks the pool, subtracting each weight from a random pick until the pick goes negative; the
     * pool must not be empty, since nextInt needs a positive bound.
     */
    private static ItemStack pickFrom(ServerLevel level, List<WeightedRecipe> pool) {
        int total = 0;
        for (WeightedRecipe entry : pool) {
            total += entry.weight();
        }
        // Uniform in [0, total); the totals are 104 for the common pool, 126 for rare and 150 for
        // legendary.
        int pick = level.getRandom().nextInt(total);
        for (WeightedRecipe entry : pool) {
            // With the common pool, a pick of 17 becomes 7 after diamonds (weight 10) and -1 after
            // gold blocks (weight 8), so the gold block recipe is built.
            pick -= entry.weight();
            if (pick < 0) {
                return entry.recipe().build(level);
            }
        }
        // Because pick starts below the sum of positive weights, the loop returns first; this line
        // gives the method a return value on every path.
        return pool.getLast().recipe().build(level);
    }

    /**
     * Captures item and count in the lambda, so each draw makes a new stack of that size.
     */
    private static void simple(List<WeightedRecipe> pool, int weight, Item item, int count) {
        pool.add(new WeightedRecipe(weight, level -> new ItemStack(item, count)));
    }

    /**
     * The option index is drawn from the level's random source each time the recipe is built, so
     * repeated draws can give different foods.
     */
    private static void randomOf(List<WeightedRecipe> pool, int weight, int count, Item[] options) {
        pool.add(new WeightedRecipe(weight,
                level -> new ItemStack(options[level.getRandom().nextInt(options.length)], count)));
    }

    private static void add(List<WeightedRecipe> pool, int weight, Recipe recipe) {
        pool.add(new WeightedRecipe(weight, recipe));
    }

    /**
     * Pairs an enchantment's registry key with the level to apply; the key is resolved against a
     * live registry only inside enchanted.
     */
    private record EnchantmentLevel(ResourceKey<Enchantment> key, int level) { }

    private static EnchantmentLevel ench(ResourceKey<Enchantment> key, int level) {
        return new EnchantmentLevel(key, level);
    }

    /**
     * Starts from a single plain item and applies each listed enchantment in order, at its given
     * level.
     */
    private static ItemStack enchanted(ServerLevel level, Item item, EnchantmentLevel... enchantments) {
        ItemStack stack = new ItemStack(item);
        // Looked up from the passed level on each call, and throws if the enchantment registry is
        // absent; getOrThrow below likewise throws for a key the registry does not hold, so a bad
        // key fails the drop instead of returning a bare item.
        var registry = level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT);
        for (EnchantmentLevel entry : enchantments) {
            stack.enchant(registry.getOrThrow(entry.key()), entry.level());
        }
        return stack;
    }
}
