package com.garnevio.unlockhacks.client;

import com.garnevio.unlockhacks.hack.HackType;

/**
 * NoSlow: informa se o hack esta desbloqueado para o jogador local.
 */
public final class NoSlowHack {

    private NoSlowHack() {
    }

    /** Verdadeiro quando a velocidade nao deve ser reduzida. */
    public static boolean isActive() {
        return ClientHackState.has(HackType.NO_SLOW);
    }
}
