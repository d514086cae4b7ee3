package com.garnevio.unlockhacks.client;

import com.garnevio.unlockhacks.hack.HackType;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.player.Input;
import net.minecraft.world.entity.vehicle.boat.AbstractBoat;
import net.minecraft.world.phys.Vec3;

/**
 * Fly na boat: anula a gravidade do barco e move o barco em 3D a
 * partir dos inputs do jogador (W/S frente/tras, A/D laterais, espaco sobe,
 * shift desce). O movimento e aplicado no cliente.
 */
public final class FlyBoatHack {

    private static final double SPEED = 0.5;
    private static final double EPSILON = 1.0E-4;

    private static AbstractBoat flying;

    private FlyBoatHack() {
    }

    /**
     * Runs every client tick. Not riding a boat, having the hack locked, or having no player all
     * restore gravity.
     */
    public static void tick(Minecraft client) {
        LocalPlayer player = client.player;
        if (player == null
                || !ClientHackState.has(HackType.FLY_BOAT)
                || !(player.getVehicle() instanceof AbstractBoat boat)) {
            stop();
            return;
        }
        // If the player switched boats, the old boat gets its gravity back before the new one is
        // taken over.
        if (flying != boat) {
            stop();
            flying = boat;
        }
        boat.setNoGravity(true);

        Input keys = player.input.keyPresses;
        Vec3 look = player.getLookAngle();
        Vec3 flat = new Vec3(look.x, 0, look.z);
        // The yaw-only direction is normalized so the strafe axis has unit length. When looking
        // straight up or down it is near zero, and then it falls back to zero to avoid normalizing
        // a zero vector.
        flat = flat.lengthSqr() > EPSILON ? flat.normalize() : Vec3.ZERO;
        // Perpendicular to the flat forward vector, e.g. forward (0,0,1) gives left (1,0,0).
        Vec3 left = new Vec3(flat.z, 0, -flat.x);

        Vec3 move = Vec3.ZERO;
        // Forward and backward use the full look vector, pitch included, so looking up while
        // pressing W also climbs.
        if (keys.forward()) move = move.add(look);
        if (keys.backward()) move = move.subtract(look);
        if (keys.left()) move = move.add(left);
        if (keys.right()) move = move.subtract(left);
        if (keys.jump()) move = move.add(0, 1, 0);
        if (keys.shift()) move = move.add(0, -1, 0);

        // Combined input is normalized, so diagonals are not faster: any direction moves at SPEED
        // blocks per tick. With no keys held, or opposite keys cancelling out, the boat stops dead
        // instead of drifting.
        boat.setDeltaMovement(move.lengthSqr() > EPSILON ? move.normalize().scale(SPEED) : Vec3.ZERO);
    }

    /** Restaura a gravidade do barco controlado, se houver. */
    public static void stop() {
        if (flying != null) {
            flying.setNoGravity(false);
            flying = null;
        }
    }

    /**
     * Only stops when the hack became locked. Unlocking leaves the next tick to take control.
     */
    public static void onUnlockedChanged() {
        if (!ClientHackState.has(HackType.FLY_BOAT)) {
            stop();
        }
    }
}
