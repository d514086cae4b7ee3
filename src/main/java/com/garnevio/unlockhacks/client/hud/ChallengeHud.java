package com.garnevio.unlockhacks.client.hud;

import com.garnevio.unlockhacks.net.UnlockHacksPayloads;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;

/**
 * Contador do desafio atual no canto da tela, ex.: "MOBS 3/20". Mostra o
 * último {@code ChallengeStatus} recebido do servidor.
 */
public final class ChallengeHud {

    /** Branco. */
    private static final int COLOR = 0xFFFFFFFF;

    /**
     * Starts inactive, so render draws nothing until the server sends a status.
     */
    private static UnlockHacksPayloads.ChallengeStatus status = UnlockHacksPayloads.ChallengeStatus.inactive();

    private ChallengeHud() {
    }

    /**
     * Only the latest status is kept; every later render draws it until the next update.
     */
    public static void update(UnlockHacksPayloads.ChallengeStatus newStatus) {
        status = newStatus;
    }

    /** An inactive status draws nothing. */
    public static void render(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
        if (!status.active()) {
            return;
        }
        graphics.text(Minecraft.getInstance().font,
                status.hudLabel() + " " + status.current() + "/" + status.goal(), 4, 4, COLOR);
    }
}
