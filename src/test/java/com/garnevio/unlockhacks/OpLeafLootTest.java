/*
 * Breaks blocks at 1 64 1 through scripts, then counts the printed drop lines and the particle and
 * sound pairs that mark each tier.
 */
package com.garnevio.unlockhacks;

import static com.garnevio.unlockhacks.GameSessionTest.count;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Saque OP das folhas: a chance, os pesos dos tiers e os efeitos de cada tier.
 */
class OpLeafLootTest {

    private static List<String> breaks(String block, int times) {
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < times; i++) {
            lines.addAll(List.of("setblock 1 64 1 " + block, "break 1 64 1"));
        }
        return lines;
    }

    @Test
    void leavesBrokenInSurvivalDropTieredLoot() {
        List<String> script = new ArrayList<>(List.of("gamemode creative"));
        script.addAll(breaks("oak_leaves", 30));
        script.add("gamemode survival");
        script.addAll(breaks("stone", 30));
        String out = Game.play(Game.with(script));
        // Leaves broken in creative and stone broken in survival both drop nothing.
        assertEquals(0, count(out, "drop "));

        out = Game.play(Game.with(breaks("oak_leaves", 1000)));
        int drops = count(out, "drop ");
        int legendary = count(out, "particles minecraft:totem_of_undying x40 at 1.5 64.5 1.5\nsound minecraft:ui.toast.challenge_complete");
        int rare = count(out, "particles minecraft:happy_villager x16 at 1.5 64.5 1.5\nsound minecraft:entity.player.levelup");
        // The pattern names no particle, so it counts any particle line followed by the orb pickup
        // sound.
        int common = count(out, " at 1.5 64.5 1.5\nsound minecraft:entity.experience_orb.pickup");
        // Every drop has its tier's effects, about 18% of breaks drop, and the tiers weigh 50/32/18.
        assertEquals(drops, legendary + rare + common);
        // About 18% of 1000 breaks is 180 drops; the bounds allow 40 either way.
        assertTrue(drops > 140 && drops < 220, "drops: " + drops);
        // With 180 drops the 18% weight gives about 32 legendary, inside the bounds of 18 to 46.
        assertTrue(legendary > drops * 0.1 && legendary < drops * 0.26, "legendary: " + legendary);
        assertTrue(rare > drops * 0.22 && rare < drops * 0.42, "rare: " + rare);
        assertTrue(common > drops * 0.4 && common < drops * 0.6, "common: " + common);
    }
}
