package com.garnevio.unlockhacks.game;

import com.garnevio.unlockhacks.UnlockHacks;
import com.garnevio.unlockhacks.hack.HackManager;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/**
 * Estado da partida: se ela está rodando ou não. Iniciar e encerrar a
 * partida repassa ao {@link HackManager}, que guarda o progresso dos desafios.
 */
public final class GameSession {

    /**
     * One instance for the whole JVM, so running outlives a server unless reset clears it.
     */
    private static final GameSession INSTANCE = new GameSession();

    /**
     * False until start; end and reset set it back to false.
     */
    private boolean running;

    private GameSession() {
    }

    public static GameSession get() {
        return INSTANCE;
    }

    public void register() {
        // Nothing to register: the commands live in GameCommands and the events in UnlockHacks.
    }

    public boolean isRunning() {
        return running;
    }

    /** Inicia a partida; o estado fica "rodando" antes do HackManager zerar a rodada. */
    public void start(MinecraftServer server) {
        running = true;
        HackManager.get().startRun(server);
        UnlockHacks.LOGGER.info("Partida iniciada.");
    }

    /** Encerra a partida: o HackManager limpa efeitos e HUD, depois a partida para. */
    public void end(MinecraftServer server) {
        HackManager.get().endRun(server);
        running = false;
        UnlockHacks.LOGGER.info("Partida encerrada.");
    }

    public void tick(MinecraftServer server) {
        // The session has no timer of its own: the challenges tick in HackManager.
    }

    /** Conta ao jogador que entrou se há partida em andamento. */
    public void onPlayerJoin(ServerPlayer player) {
        // The message depends only on running, not on whether the joiner takes part in the match.
        player.sendSystemMessage(Component.literal(running ? "A match is running." : "Use /start to start the match."));
    }

    /** Servidor parando: só limpa o estado, sem mexer em jogadores. */
    public void reset() {
        // Unlike end, HackManager is not called, so no effects or HUD are cleared here.
        running = false;
    }
}
