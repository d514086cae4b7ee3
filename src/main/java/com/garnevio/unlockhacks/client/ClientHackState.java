/*
 * Holds the set of hacks the server has unlocked for the local player. The set is rebuilt from a
 * bit mask and then each client hack is notified so it can switch itself off when it becomes
 * locked.
 */
package com.garnevio.unlockhacks.client;

import com.garnevio.unlockhacks.hack.HackType;

import java.util.EnumSet;
import java.util.Set;

/**
 * Hacks desbloqueados pelo servidor para o jogador local, atualizados pelo
 * pacote {@code UnlockHacksPayloads.HackFlags}.
 */
public final class ClientHackState {

    private static final HackType[] VALUES = HackType.values();
    private static final Set<HackType> UNLOCKED = EnumSet.noneOf(HackType.class);

    private ClientHackState() {
    }

    public static void update(int mask) {
        UNLOCKED.clear();
        for (HackType hack : VALUES) {
            // Bit n of the mask marks the hack with ordinal n, so mask 5 (binary 101) unlocks
            // ordinals 0 and 2.
            if ((mask & (1 << hack.ordinal())) != 0) {
                UNLOCKED.add(hack);
            }
        }
        XrayHack.onUnlockedChanged();
        TracerHack.onUnlockedChanged();
        FlyBoatHack.onUnlockedChanged();
        KillauraHack.onUnlockedChanged();
    }

    public static boolean has(HackType hack) {
        return UNLOCKED.contains(hack);
    }

    public static void clear() {
        update(0);
    }
}
