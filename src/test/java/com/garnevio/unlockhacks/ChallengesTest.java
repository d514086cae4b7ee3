/*
 * Completes the challenges in list order through Game.startAndComplete(n), which leaves challenge
 * n current with the hacks of the earlier ones unlocked. Each test then checks what the current
 * challenge counts, or what an unlocked hack changes in the printed status, HUD and events.
 */
package com.garnevio.unlockhacks;

import static com.garnevio.unlockhacks.GameSessionTest.after;
import static com.garnevio.unlockhacks.GameSessionTest.count;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * Cada desafio, na ordem da lista, libera seu hack, e o hack faz efeito.
 */
class ChallengesTest {

    /**
     * Played for each step of progress; the step that completes a challenge plays UNLOCK instead,
     * so twenty mob kills give 19 and 1.
     */
    private static final String PROGRESS = "Steve sound: minecraft:entity.experience_orb.pickup";
    private static final String UNLOCK = "Steve sound: minecraft:ui.toast.challenge_complete";

    @Test
    void reachAfterTwentyDifferentMobs() {
        String out = Game.play(Game.with(Game.startAndComplete(0), "spawn zombie 1 64 1", "kill zombie",
                "spawn sheep 1 64 1", "spawn sheep 2 64 2 baby", "spawn sheep 3 64 3 sheep_color=red",
                "spawn sheep 4 64 4 sheep_color=red", "kill sheep", "kill sheep", "kill sheep", "kill sheep", "tick", "render"));
        // Species, babies and variants count apart; a repeated kind does not.
        assertTrue(out.contains("hud: MOBS 4/20"));
        out = Game.play(Game.with(Game.startAndComplete(1), "status"));
        assertEquals(19, count(out, PROGRESS));
        assertEquals(1, count(out, UNLOCK));
        // Reach raises the ranges from the 3 and 4.5 shown after /end in GameSessionTest to 5 and
        // 6.5.
        assertTrue(out.contains("entity_range 5 block_range 6.5"));
        assertTrue(out.contains("unlocked [REACH]"));
    }

    @Test
    void xrayTogglesItsPackAndGamma() {
        // The first press adds the xray pack and sets gamma 15; the second press leaves gamma 0.5
        // and only vanilla, as the last status shows.
        String out = Game.play(Game.with(Game.startAndComplete(2), "key x", "tick", "status", "key x", "tick", "status"));
        assertTrue(out.contains("resources: reloaded with packs [vanilla, unlockhacks:xray]"));
        assertTrue(out.contains("gamma 15 packs [vanilla, unlockhacks:xray]"));
        assertTrue(after(out, "status:").contains("gamma 0.5 packs [vanilla]"));
    }

    @Test
    void tracersDrawALineToEachOtherPlayer() {
        String out = Game.play(Game.with(Game.startAndComplete(3), "join Alex", "key p", "tick", "render"));
        assertTrue(out.contains("Steve chat: Tracers Enabled"));
        // 65.62 is y 64 plus the standing eye height of 1.62, and the two ends differ only in z.
        assertTrue(out.contains("gizmo: line 0.5 65.62 1.1 -> 0.5 65.62 0.5 color FFFF3B3B on top"));
    }

    @Test
    void noSlowKeepsFullSpeedWhileEating() {
        String out = Game.play(Game.with(Game.startAndComplete(3), "hold bread 2", "use", "tick 32", "use", "tick 32",
                "render", "tick", "hold bread", "use", "keys forward", "tick 20", "keys", "status"));
        // A food already eaten does not count again, and eating slows the walk to a fifth.
        assertTrue(out.contains("hud: EAT FOOD 1/10"));
        assertTrue(out.contains("status: pos 0.5 64 0.9 "));
        // With No Slow the same 20 ticks of walking reach z 2.5, 2.0 blocks against 0.4 above,
        // which is the fifth.
        out = Game.play(Game.with(Game.startAndComplete(4), "tick", "hold bread", "use", "keys forward", "tick 20", "keys", "status"));
        assertTrue(out.contains("status: pos 0.5 64 2.5 "));
    }

    @Test
    void aimbotTurnsArrowsTowardTheMobNearestTheCrosshair() {
        String out = Game.play(Game.with(Game.startAndComplete(4), "spawn skeleton 0.5 64 10", "kill skeleton", "tick", "render"));
        // A skeleton killed from 10 blocks does not count.
        assertFalse(out.contains("desbloqueou o hack Aimbot"));
        out = Game.play(Game.with(Game.startAndComplete(5), "spawn bat 4.5 65 10.5", "shoot", "tick 10",
                "spawn bat 40.5 65 57.5", "shoot", "shoot", "tick 40"));
        // The bat 70 blocks away, also inside the cone, is out of range.
        assertTrue(out.contains("spawned arrow at 0.5 65.62 0.5"));
        // Three arrows are shot but only one bat dies, the near one: the far bat is about 69.6
        // blocks off, from 40 and 57 on x and z.
        assertEquals(1, count(out, "died bat"));
        assertTrue(after(out, "spawned bat at 4.5 65 10.5").contains("died bat"));
    }

    @Test
    void antiKnockbackAfterTenShields() {
        String out = Game.play(Game.with(Game.startAndComplete(6), "status"));
        // startAndComplete(6) ends with the ten shields of index 5, and the status then shows
        // knockback resistance 1.
        assertTrue(out.contains("knockback_resistance 1 "));
    }

    @Test
    void noFallAfterSurvivingAHundredBlockFall() {
        String out = Game.play(Game.with(Game.startAndComplete(6), "tp 0.5 170 0.5", "tick 80", "die"));
        // Dying from the fall does not count.
        assertTrue(out.contains("died Steve"));
        assertFalse(out.contains("desbloqueou o hack No-Fall"));
        // From y 170 to 64 is 106 blocks; with No-Fall the player lands at full health 20 and a
        // fall damage multiplier of 0.
        out = Game.play(Game.with(Game.startAndComplete(7), "tp 0.5 170 0.5", "tick 80", "status"));
        assertTrue(out.contains("status: pos 0.5 64 0.5 health 20 "));
        assertTrue(out.contains("fall_damage_multiplier 0 "));
    }

    @Test
    void autobuildPlacesTheHeldBlockUnderTheFeet() {
        String out = Game.play(Game.with(Game.startAndComplete(8), "setblock 0 63 2 air", "setblock 0 63 3 air",
                "hold cobblestone 64", "keys forward", "tick 30", "keys", "status"));
        // Two blocks under z 2 and 3 were cleared; walking to z 3.5 spends two cobblestones, 64 to
        // 62, one for each gap.
        assertTrue(out.contains("status: pos 0.5 64 3.5 "));
        assertTrue(out.contains("main 62 cobblestone"));
    }

    @Test
    void flyBoatFliesTheBoatWithoutGravity() {
        String out = Game.play(Game.with(Game.startAndComplete(9), "ride oak_boat", "keys jump", "tick 10", "keys", "tick 5", "status"));
        // The boat is at y 69 after jump was held for 10 ticks, and still there five ticks after
        // release.
        assertTrue(out.contains("vehicle 0.5 69 0.5"));
    }

    @Test
    void killauraHitsMobsWithinTheInteractionRange() {
        // The bat at 4.5 64 4.5 is about 5.7 blocks off (4 on both x and z), the other two 2
        // blocks.
        String out = Game.play(Game.with(Game.startAndComplete(10), "key v", "spawn bat 2.5 64 0.5",
                "spawn bat 0.5 64 2.5", "spawn bat 4.5 64 4.5", "tick 35"));
        // Only the bats 2 blocks away are within reach, and each takes full hits from the same charge;
        // the one 4 blocks away on x and z is not.
        assertEquals(2, count(after(out, "spawned bat at 2.5 64 0.5"), "died bat"));
    }
}
