package com.garnevio.unlockhacks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * A partida (/start, /skip, /end), as regras do hacker e a saída do jogo.
 */
class GameSessionTest {

    static final String ALL_HACKS = "unlocked [REACH, XRAY, TRACERS, NO_SLOW, AIMBOT, ANTI_KB, NO_FALL, AUTOBUILD, FLY_BOAT, KILLAURA]";

    static String after(String out, String marker) {
        // Text from the last occurrence of marker on; a missing marker gives index -1, and
        // substring then throws.
        return out.substring(out.lastIndexOf(marker));
    }

    static int count(String out, String text) {
        // The -1 limit keeps trailing empty pieces, so a match at the very end still counts:
        // count("a,b,", ",") is 2.
        return out.split(java.util.regex.Pattern.quote(text), -1).length - 1;
    }

    @Test
    void modLoadsAndTellsSteveTheSessionState() {
        String out = Game.play();
        assertTrue(out.contains("Unlock Hacks carregado. Use /start para comecar a partida."));
        assertTrue(out.contains("Steve chat: Use /start to start the match."));
    }

    @Test
    void startShowsTheFirstChallengeAndIsRefusedDuringAMatch() {
        // The second /start comes after the HUD is drawn and must be refused.
        String out = Game.play("/start", "tick", "render", "/start");
        assertTrue(out.contains("Steve actionbar: Kill 20 Different Mobs"));
        assertTrue(out.contains("hud: MOBS 0/20"));
        assertTrue(after(out, "hud:").contains("Steve chat: A match is already running."));
    }

    @Test
    void skipUnlocksEveryHackOnlyDuringAMatch() {
        String out = Game.play("/skip", "/start", "/skip", "status");
        // The first /skip, before /start, must be refused.
        assertTrue(out.indexOf("Steve chat: No match is running.") < out.indexOf("Match started"));
        assertTrue(out.contains(ALL_HACKS));
    }

    @Test
    void endClearsEffectsFlagsAndHudAndIsRefusedOutsideAMatch() {
        String out = Game.play("/end", "/start", "tick", "/end", "render", "/start", "/skip", "status", "/end", "status");
        assertTrue(out.indexOf("Steve chat: No match is running.") < out.indexOf("Match started"));
        // The render between /end and the next /start draws no HUD.
        assertTrue(out.contains("Match ended.\n[main] INFO unlockhacks - Partida iniciada."));
        // Ending clears the action bar by sending it empty.
        assertTrue(out.contains("Steve actionbar: \n"));
        assertTrue(out.contains("entity_range 5"));
        assertTrue(after(out, "status:").contains("entity_range 3 block_range 4.5 knockback_resistance 0 fall_damage_multiplier 1"));
        assertTrue(after(out, "status:").contains("unlocked []"));
    }

    @Test
    void hackerRules() {
        // Alex joins as an operator, so two operators are online.
        String out = Game.play("/start", "/skip", "join Alex op", "tick 3", "status", "leave Alex", "tick",
                "status", "join Bob", "die", "status");
        // Two operators: nobody is the hacker, said once, and the old hacker's flags and effects are cleared.
        assertEquals(1, count(out, "Mais de um jogador com OP"));
        // With no hacker the ranges go back to 3 and 4.5, and nothing stays unlocked.
        assertTrue(out.contains("entity_range 3 block_range 4.5 knockback_resistance 0 fall_damage_multiplier 1 main 0 air unlocked []"));
        // A single operator again gets his flags and effects back; a joiner is told that a match is running.
        String single = out.substring(out.indexOf("unlocked []"), out.indexOf("Bob chat"));
        assertTrue(single.contains("entity_range 5 block_range 6.5") && single.contains(ALL_HACKS));
        assertTrue(after(out, "Bob chat").contains("died Steve"));
        assertTrue(out.contains("Bob chat: A match is running."));
        // The respawned hacker is a new player and gets his effects back.
        assertTrue(after(out, "status:").contains("entity_range 5"));
        assertTrue(after(out, "status:").contains(ALL_HACKS));
    }

    @Test
    void quittingClearsTheClientAndResetsTheSession() {
        String out = Game.play(Game.with(Game.startAndComplete(1), "tick", "render", "quit", "render", "status"));
        assertTrue(out.contains("hud: Hack Unlocked: Reach"));
        String afterQuit = after(out, "hud: Hack Unlocked: Reach");
        // The next server start is not mid-match, and the client shows nothing of the last one.
        assertEquals(2, count(out, "Steve chat: Use /start to start the match."));
        assertEquals(1, count(afterQuit, "hud:"));
        // After quitting, the client status shows no hacks unlocked.
        assertTrue(afterQuit.contains("unlocked [] gamma"));
    }
}
