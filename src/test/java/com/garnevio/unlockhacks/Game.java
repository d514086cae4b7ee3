/*
 * Launches the game in-process with Fabric's KnotClient, feeding a script through standard input
 * and returning what it printed to standard output; also builds the script lines that finish each
 * challenge. Tests join startAndComplete with extra lines through with, then hand the array to
 * play.
 */
package com.garnevio.unlockhacks;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.fabricmc.loader.impl.launch.knot.KnotClient;

/**
 * Inicia o jogo pelo lançador do Fabric com um script e devolve o que ele
 * imprimiu. Guarda também os trechos de script que concluem cada desafio.
 */
final class Game {

    /**
     * Twenty distinct kinds, one kill each, so the MOBS counter reaches 20/20.
     */
    static final String[] MOBS = {"zombie", "creeper", "spider", "enderman", "witch", "slime", "cow", "pig", "sheep",
            "chicken", "wolf", "cat", "fox", "rabbit", "horse", "llama", "axolotl", "frog", "mooshroom", "villager"};
    static final String[] FOODS = {"bread", "apple", "carrot", "cooked_beef", "cooked_porkchop", "cooked_chicken",
            "cooked_mutton", "cooked_cod", "cooked_salmon", "baked_potato"};

    private Game() {
    }

    /** Runs the script lines in a fresh launch and returns every printed line. */
    static String play(String... lines) {
        // Saved so the finally block puts the real streams back even when the launch fails.
        InputStream in = System.in;
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        try {
            // Joined with newlines, so the last line has no trailing newline and no lines gives
            // empty input.
            System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes(StandardCharsets.UTF_8)));
            System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
            KnotClient.main(new String[0]);
        } catch (Exception e) {
            // Turns any launch exception into a test failure that keeps the cause.
            throw new AssertionError(e);
        } finally {
            System.setIn(in);
            System.setOut(out);
        }
        return printed.toString(StandardCharsets.UTF_8);
    }

    /** "/start" followed by the script pieces that complete the first {@code challenges} challenges. */
    static List<String> startAndComplete(int challenges) {
        // With 0 challenges the script is only /start and tick.
        List<String> script = new ArrayList<>(List.of("/start", "tick"));
        for (int i = 0; i < challenges; i++) {
            script.addAll(challenge(i));
        }
        return script;
    }

    static String[] with(List<String> script, String... more) {
        List<String> all = new ArrayList<>(script);
        all.addAll(Arrays.asList(more));
        return all.toArray(String[]::new);
    }

    /** The lines that complete the challenge at this index of the list. */
    private static List<String> challenge(int index) {
        List<String> lines = new ArrayList<>();
        switch (index) {
            case 0 -> {
                for (String mob : MOBS) {
                    lines.addAll(List.of("spawn " + mob + " 3 64 3", "kill " + mob));
                }
            }
            case 1 -> {
                for (int i = 0; i < 10; i++) {
                    // Same spot each time, alternating normal and deepslate ore: ten breaks for
                    // DIAMONDS 10/10.
                    lines.addAll(List.of("setblock 2 60 2 " + (i % 2 == 0 ? "diamond_ore" : "deepslate_diamond_ore"), "break 2 60 2"));
                }
            }
            case 2 -> lines.addAll(List.of("setblock 2 63 2 chest buried_treasure", "use 2 63 2 up", "tick",
                    "setblock 3 63 2 chest buried_treasure", "use 3 63 2 up", "tick"));
            case 3 -> {
                for (String food : FOODS) {
                    lines.addAll(List.of("hold " + food, "use", "tick 32"));
                }
            }
            case 4 -> lines.addAll(List.of("spawn skeleton 0.5 64 25", "kill skeleton"));
            case 5 -> lines.addAll(List.of("tick", "craft shield 10", "tick"));
            // Creative keeps the 106-block fall from killing the player, as the survival fall in
            // ChallengesTest does.
            case 6 -> lines.addAll(List.of("gamemode creative", "tp 0.5 170 0.5", "tick 80", "gamemode survival"));
            case 7 -> {
                lines.add("hold cobblestone 64");
                for (int i = 0; i < 7; i++) {
                    // Seven placements 17 ticks apart, alternating east and west; 25-tick gaps
                    // fail in ChallengeRulesTest.
                    lines.addAll(List.of("use 0 63 0 " + (i % 2 == 0 ? "east" : "west"), "tick 17"));
                }
            }
            // Five different boat kinds; birch and oak boats crafted before this challenge do not
            // count.
            case 8 -> lines.addAll(List.of("tick", "craft oak_boat", "craft spruce_boat", "craft birch_boat",
                    "craft jungle_boat", "craft acacia_boat", "tick"));
            // Every index from 9 up gets ten bat kills.
            default -> {
                for (int i = 0; i < 10; i++) {
                    lines.addAll(List.of("spawn bat 3 64 3", "kill bat"));
                }
            }
        }
        return lines;
    }
}
