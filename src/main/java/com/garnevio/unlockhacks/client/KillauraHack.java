package com.garnevio.unlockhacks.client;

import com.garnevio.unlockhacks.hack.HackType;
import com.garnevio.unlockhacks.net.UnlockHacksPayloads;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

/**
 * Killaura ligavel/desligavel com a tecla V. O ataque e feito no servidor
 * (ver {@code hack.Killaura}); aqui o cliente so alterna o estado e envia o
 * pedido por pacote.
 */
public final class KillauraHack {

    private static boolean enabled;

    private KillauraHack() {
    }

    /**
     * Flips local state and tells the server. Nothing happens while the hack is locked.
     */
    public static void toggle() {
        if (!ClientHackState.has(HackType.KILLAURA)) {
            return; // hack bloqueado: a tecla fica inativa
        }
        enabled = !enabled;
        send();
    }

    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * Only local state is cleared here, and no packet is sent to the server.
     */
    public static void onUnlockedChanged() {
        if (enabled && !ClientHackState.has(HackType.KILLAURA)) {
            enabled = false;
        }
    }

    /** Desliga o aura ao desconectar. */
    public static void reset() {
        enabled = false;
    }

    /**
     * Skipped if the server cannot receive this payload. The local flag still flips in that case.
     */
    private static void send() {
        if (ClientPlayNetworking.canSend(UnlockHacksPayloads.KillauraToggle.TYPE)) {
            ClientPlayNetworking.send(new UnlockHacksPayloads.KillauraToggle(enabled));
        }
    }
}
