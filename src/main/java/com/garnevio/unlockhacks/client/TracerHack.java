package com.garnevio.unlockhacks.client;

import com.garnevio.unlockhacks.hack.HackType;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.gizmos.Gizmos;
import net.minecraft.gizmos.SimpleGizmoCollector;
import net.minecraft.network.chat.Component;
import net.minecraft.world.phys.Vec3;

/**
 * Tracers: uma linha que sai da frente da camera e aponta para cada outro
 * jogador, renderizada como gizmo (linhas 3D) no pipeline main-thread.
 * E um hack puramente client-side, ligado/desligado pela tecla P.
 */
public final class TracerHack {

    /** Vermelho. */
    private static final int COLOR = 0xFFFF3B3B;
    /**
     * Line width for the tracer gizmos.
     */
    private static final float WIDTH = 2.0F;
    /** Distancia da camera em que a origem da linha e desenhada. */
    private static final double ORIGIN_DISTANCE = 0.6;

    private static boolean enabled;

    private TracerHack() {
    }

    /**
     * The toggle is local only and announced in chat. Nothing happens while the hack is locked.
     */
    public static void toggle() {
        if (!ClientHackState.has(HackType.TRACERS)) {
            return; // hack bloqueado: a tecla fica inativa
        }
        enabled = !enabled;
        announce();
    }

    /**
     * A lock turns the tracers off, but an unlock does not turn them back on.
     */
    public static void onUnlockedChanged() {
        if (enabled && !ClientHackState.has(HackType.TRACERS)) {
            enabled = false;
        }
    }

    private static void announce() {
        Minecraft client = Minecraft.getInstance();
        client.gui.chatListener().handleSystemMessage(
                Component.literal(enabled ? "Tracers Enabled" : "Tracers Disabled")
                        .withStyle(enabled ? ChatFormatting.GREEN : ChatFormatting.RED),
                false);
    }

    /**
     * Coleta as linhas e as injeta no pipeline de gizmos da main thread,
     * sempre desenhadas por cima.
     */
    public static void submitGizmos() {
        // The unlocked check is repeated here, so a stale enabled flag never draws anything.
        if (!enabled || !ClientHackState.has(HackType.TRACERS)) {
            return;
        }
        Minecraft client = Minecraft.getInstance();
        if (client.level == null || client.player == null) {
            return;
        }
        Camera camera = client.gameRenderer.mainCamera();
        float partialTick = client.getDeltaTracker().getGameTimeDeltaPartialTick(false);
        // The line starts a little in front of the camera along its view direction rather than at
        // the eye, so it can be seen.
        Vec3 origin = camera.position().add(Vec3.directionFromRotation(camera.xRot(), camera.yRot())
                .scale(ORIGIN_DISTANCE));

        SimpleGizmoCollector collector = new SimpleGizmoCollector();
        // Gizmos.line goes to the temporary collector only while this scope is open. Closing it
        // restores the previous collector before draining.
        try (Gizmos.TemporaryCollection ignored = Gizmos.withCollector(collector)) {
            for (AbstractClientPlayer other : client.level.players()) {
                // The local player and spectators get no line.
                if (other != client.player && !other.isSpectator()) {
                    // The target is the interpolated eye position, so lines follow players
                    // smoothly between ticks.
                    Gizmos.line(origin, other.getEyePosition(partialTick), COLOR, WIDTH).setAlwaysOnTop();
                }
            }
        }
        List<SimpleGizmoCollector.GizmoInstance> drained = collector.drainGizmos();
        // Nothing is handed to the renderer when no line was made.
        if (!drained.isEmpty()) {
            client.levelRenderer.addMainThreadGizmos(drained);
        }
    }
}
