package com.garnevio.unlockhacks.client.hud;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;

/**
 * Aviso "Hack Unlocked: <nome>" mostrado por 3 segundos quando o servidor
 * libera um hack.
 */
public final class UnlockPopup {

    /** 3 segundos. */
    private static final long DURATION_TICKS = 60L;
    /** Verde. */
    private static final int COLOR = 0xFF55FF55;

    /** Null when no popup is shown. */
    private static String text;
    private static long hideAt;

    private UnlockPopup() {
    }

    /** The time is counted in client level ticks, so the popup lasts 60 ticks of play. */
    public static void show(String hackName) {
        text = "Hack Unlocked: " + hackName;
        // A new show replaces any popup already shown and restarts the count. Shown at game time
        // 1000, it hides on the first render at 1060 or later.
        hideAt = gameTime() + DURATION_TICKS;
    }

    public static void hide() {
        text = null;
    }

    public static void render(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
        if (text == null) {
            return;
        }
        // Hiding is checked only here, so the popup clears on the first frame drawn at or after
        // hideAt.
        if (gameTime() >= hideAt) {
            hide();
            return;
        }
        graphics.text(Minecraft.getInstance().font, text, 4, 16, COLOR);
    }

    private static long gameTime() {
        Minecraft client = Minecraft.getInstance();
        // Without a level the time reads as 0, so a popup shown then hides at tick 60 of whatever
        // clock is read next.
        return client.level == null ? 0L : client.level.getGameTime();
    }
}
