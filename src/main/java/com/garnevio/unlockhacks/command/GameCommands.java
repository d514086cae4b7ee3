package com.garnevio.unlockhacks.command;

import com.garnevio.unlockhacks.game.GameSession;
import com.garnevio.unlockhacks.hack.HackManager;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;

/**
 * Comandos da partida: /start, /skip e /end.
 */
public final class GameCommands {

    private GameCommands() {
    }

    public static void register() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            dispatcher.register(Commands.literal("start").executes(context -> {
                // A second /start would wipe the running match's progress, so it is refused.
                if (GameSession.get().isRunning()) {
                    context.getSource().sendFailure(Component.literal("A match is already running."));
                    return 0;
                }
                GameSession.get().start(context.getSource().getServer());
                context.getSource().sendSuccess(() -> Component.literal("Match started!"), true);
                return 1;
            }));
            dispatcher.register(Commands.literal("skip").executes(context -> {
                if (!GameSession.get().isRunning()) {
                    context.getSource().sendFailure(Component.literal("No match is running."));
                    return 0;
                }
                HackManager.get().skipAllChallenges(context.getSource().getServer());
                context.getSource().sendSuccess(() -> Component.literal("All challenges skipped."), true);
                return 1;
            }));
            dispatcher.register(Commands.literal("end").executes(context -> {
                if (!GameSession.get().isRunning()) {
                    context.getSource().sendFailure(Component.literal("No match is running."));
                    return 0;
                }
                GameSession.get().end(context.getSource().getServer());
                context.getSource().sendSuccess(() -> Component.literal("Match ended."), true);
                return 1;
            }));
        });
    }
}
