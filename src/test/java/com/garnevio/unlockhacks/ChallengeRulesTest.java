/*
 * Checks four progress rules: work on a challenge that is not current, crafts made before their
 * challenge starts, a fall cut short by a teleport, and bridge placements too far apart.
 */
package com.garnevio.unlockhacks;

import static com.garnevio.unlockhacks.GameSessionTest.after;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * As regras em que os desafios se apoiam.
 */
class ChallengeRulesTest {

    @Test
    void onlyTheCurrentChallengeMakesProgress() {
        // Diamond ore belongs to the second challenge, so breaking it while MOBS is current leaves
        // 0/20, plays no sound and unlocks nothing.
        String out = Game.play("/start", "setblock 2 60 2 diamond_ore", "break 2 60 2", "tick", "render", "status");
        assertTrue(out.contains("hud: MOBS 0/20"));
        assertFalse(out.contains("sound:"));
        assertTrue(out.contains("unlocked []"));
    }

    @Test
    void craftsBeforeAChallengeStartsDoNotCount() {
        List<String> script = new ArrayList<>(List.of("craft shield 10", "craft oak_boat", "craft birch_boat"));
        script.addAll(Game.startAndComplete(5));
        script.addAll(List.of("tick", "render"));
        // Adds only the lines for challenges 5 to 7, the part of startAndComplete(8) past the
        // length of startAndComplete(5), so /start is not sent twice.
        script.addAll(Game.startAndComplete(8).subList(Game.startAndComplete(5).size(), Game.startAndComplete(8).size()));
        String out = Game.play(Game.with(script, "tick", "tick", "render"));
        assertTrue(out.contains("hud: SHIELDS 0/10"));
        assertTrue(after(out, "desbloqueou o hack Autobuild").contains("hud: BOATS 0/5"));
    }

    @Test
    void aBigStepInOneTickResetsTheFall() {
        // The fall that counts starts at y 130, so the landing at 64 is 66 blocks, against 106
        // from y 170 in Game.
        String out = Game.play(Game.with(Game.startAndComplete(6), "gamemode creative", "tp 0.5 200 0.5", "tick 20",
                "tp 0.5 130 0.5", "tick 80", "status"));
        assertTrue(out.contains("status: pos 0.5 64 0.5 "));
        assertFalse(out.contains("desbloqueou o hack No-Fall"));
    }

    @Test
    void aGapOfMoreThanTwentyTicksRestartsTheBridge() {
        // Six placements 25 ticks apart, where Game completes the bridge with seven placements 17
        // ticks apart.
        List<String> script = new ArrayList<>(Game.startAndComplete(7));
        script.add("hold cobblestone 64");
        for (int i = 0; i < 6; i++) {
            script.addAll(List.of("use 0 63 0 " + (i % 2 == 0 ? "east" : "west"), "tick 25"));
        }
        String out = Game.play(Game.with(script));
        assertFalse(out.contains("desbloqueou o hack Autobuild"));
    }
}
