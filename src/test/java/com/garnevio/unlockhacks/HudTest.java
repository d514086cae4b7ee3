/*
 * Checks the counter after one zombie kill, and that the Reach popup, drawn after the unlock, is
 * still drawn 58 ticks later and gone one tick after that.
 */
package com.garnevio.unlockhacks;

import static com.garnevio.unlockhacks.GameSessionTest.after;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * O contador do desafio e o aviso de hack liberado.
 */
class HudTest {

    @Test
    void hudCountsTheChallengeAndThePopupLastsThreeSeconds() {
        String out = Game.play("/start", "tick", "spawn zombie 3 64 3", "kill zombie", "tick", "render");
        assertTrue(out.contains("hud: MOBS 1/20"));
        out = Game.play(Game.with(Game.startAndComplete(1), "tick", "render", "tick 58", "render", "tick", "status", "render"));
        // The counter for the next challenge is drawn before the popup in the same render.
        assertTrue(out.contains("hud: DIAMONDS 0/10\nhud: Hack Unlocked: Reach"));
        assertTrue(after(out, "hud: Hack Unlocked: Reach").contains("hud: Hack Unlocked: Reach"));
        assertFalse(after(out, "status:").contains("Hack Unlocked"));
    }
}
