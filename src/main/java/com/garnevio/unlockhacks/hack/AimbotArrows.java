package com.garnevio.unlockhacks.hack;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.arrow.AbstractArrow;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Aimbot: arrows fired by the hacker lock onto the mob/player in range that lies
 * closest to the hacker's look direction, within a 45° cone.
 *
 * <p>Every server tick each homing arrow's {@code deltaMovement} is turned toward
 * the centre of its target while its speed is kept.</p>
 */
public final class AimbotArrows {

    /** Half-angle of the targeting cone. */
    private static final double MAX_ANGLE_COS = Math.cos(Math.toRadians(45));

    /** Maximum target distance in blocks. */
    private static final double MAX_RANGE = 64.0;

    /** Stop tracking once an arrow has slowed below this speed (e.g. it hit something). */
    private static final double MIN_SPEED_SQR = 0.01;

    /**
     * The single shared instance; the homing list lives on it, so it only needs clearing and is
     * never rebuilt.
     */
    private static final AimbotArrows INSTANCE = new AimbotArrows();

    /** Arrows currently homing. */
    private final List<Homing> homing = new ArrayList<>();

    private AimbotArrows() { }

    public static AimbotArrows get() {
        return INSTANCE;
    }

    public void register() {
        // The target is chosen once, when the arrow joins the level, and stays fixed for its whole
        // flight even if the hacker looks away.
        ServerEntityEvents.ENTITY_LOAD.register((entity, level) -> {
            if (!(entity instanceof AbstractArrow arrow)
                    || !HackManager.get().isUnlocked(HackType.AIMBOT)) {
                return;
            }
            ServerPlayer hacker = HackManager.get().activeHacker(level.getServer());
            // An identity check, so only arrows whose owner is exactly the current hacker entity
            // home.
            if (hacker == null || arrow.getOwner() != hacker) {
                return;
            }
            LivingEntity target = pickTarget(level, hacker);
            if (target != null) {
                homing.add(new Homing(arrow, target));
            }
        });
    }

    public void clear() {
        homing.clear();
    }

    /** Once per server tick: steer every homing arrow toward its target. */
    public void tick(MinecraftServer server) {
        // An explicit iterator, so finished entries can be dropped while the list is walked.
        Iterator<Homing> it = homing.iterator();
        while (it.hasNext()) {
            Homing h = it.next();
            AbstractArrow arrow = h.arrow();
            LivingEntity target = h.target();
            // A dead target can still be loaded, so it is checked apart from removal.
            if (arrow.isRemoved() || target.isRemoved() || !target.isAlive()) {
                it.remove();
                continue;
            }

            Vec3 vel = arrow.getDeltaMovement();
            // 0.01 squared is a speed of 0.1 blocks per tick. A slower arrow is treated as stopped
            // and is never steered again.
            if (vel.lengthSqr() < MIN_SPEED_SQR) {
                it.remove(); // stuck in a block or hit something
                continue;
            }

            Vec3 toTarget = target.getBoundingBox().getCenter().subtract(arrow.position());
            // Within 0.01 blocks of the centre the direction is almost zero and normalising it
            // would be unstable. The arrow keeps its velocity for this tick but stays tracked.
            if (toTarget.lengthSqr() < 1.0e-4) continue;

            // Retarget the arrow at the enemy, keeping its speed.
            arrow.setDeltaMovement(toTarget.normalize().scale(vel.length()));
        }
    }

    /**
     * The living target inside the cone best aligned with the look direction
     * (cosine-maximised), or null. Only Mobs and Players are considered.
     */
    private static LivingEntity pickTarget(ServerLevel level, ServerPlayer shooter) {
        Vec3 eye = shooter.getEyePosition();
        Vec3 look = shooter.getLookAngle();
        // A cube 128 blocks wide around the eye. Candidates in its corners, farther than the range,
        // are dropped below by their true distance.
        AABB box = new AABB(eye, eye).inflate(MAX_RANGE);

        List<LivingEntity> candidates = level.getEntitiesOfClass(LivingEntity.class, box,
                entity -> entity != shooter
                        && entity.isAlive()
                        && !entity.isSpectator()
                        && (entity instanceof Mob || entity instanceof Player));

        LivingEntity best = null;
        // Seeding with the cone cosine means only candidates strictly inside 45° can win. The
        // strict comparison keeps the first one found on ties.
        double bestCos = MAX_ANGLE_COS;
        for (LivingEntity candidate : candidates) {
            Vec3 toCandidate = candidate.getBoundingBox().getCenter().subtract(eye);
            double dist = toCandidate.length();
            // Skips entities at the eye itself, where dividing by the distance would blow up, and
            // entities beyond the range.
            if (dist < 0.1 || dist > MAX_RANGE) continue;
            // The look vector is unit length, so this dot product is the cosine of the angle off
            // the crosshair. Example: a target 30° off gives about 0.87, which beats the 0.71
            // threshold.
            double cos = toCandidate.scale(1.0 / dist).dot(look);
            if (cos > bestCos) {
                bestCos = cos;
                best = candidate;
            }
        }
        return best;
    }

    private record Homing(AbstractArrow arrow, LivingEntity target) { }
}
