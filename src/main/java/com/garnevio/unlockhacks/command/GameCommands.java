package com.garnevio.unlockhacks.command;

import com.garnevio.unlockhacks.game.GameSession;
import com.garnevio.unlockhacks.hack.HackManager;

import java.util.function.Consumer;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;

/**
 * Comandos da partida: /start inicia, /skip libera todos os hacks e /end
 * encerra. Os dois últimos só valem durante uma partida.
 */
public final class GameCommands {

    private GameCommands() {
    }

    public static void register() {
        // Fabric's callback hands over the dispatcher each time commands are built, so all three
        // literals are added every time.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            // A second /start would wipe the running match's progress, so it is refused.
            dispatcher.register(Commands.literal("start").executes(context -> run(context.getSource(), false,
                    "A match is already running.", GameSession.get()::start, "Match started!")));
            dispatcher.register(Commands.literal("skip").executes(context -> run(context.getSource(), true,
                    "No match is running.", HackManager.get()::skipAllChallenges, "All challenges skipped.")));
            dispatcher.register(Commands.literal("end").executes(context -> run(context.getSource(), true,
                    "No match is running.", GameSession.get()::end, "Match ended.")));
        });
    }

    /** Runs the action when the match state is the one the command needs, or refuses with a message. */
    private static int run(CommandSourceStack source, boolean needsMatch, String refusal,
            Consumer<MinecraftServer> action, String feedback) {
        // needsMatch is true for /skip and /end, which need a running match, and false for /start,
        // which needs none. A refusal returns 0 and never runs the action.
        if (GameSession.get().isRunning() != needsMatch) {
            source.sendFailure(Component.literal(refusal));
            return 0;
        }
        // The action gets the command source's server.
        action.accept(source.getServer());
        // true also sends the feedback to operators, as Minecraft's sendSuccess does.
        source.sendSuccess(() -> Component.literal(feedback), true);
        return 1;
    }
}
