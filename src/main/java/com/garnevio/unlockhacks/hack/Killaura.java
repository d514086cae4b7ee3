package com.garnevio.unlockhacks.hack;

import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

/**
 * Killaura: while the hack is toggled on, every nearby mob/player within the
 * hacker's interaction range is hit whenever the attack charge is full.
 */
public final class Killaura {

    private static final Killaura INSTANCE = new Killaura();

    /** Whether the hack is currently toggled on. */
    private boolean enabled;

    /** Whether a volley is being dealt; its hits keep the charge. */
    private boolean volley;

    private Killaura() { }

    public static Killaura get() {
        return INSTANCE;
    }

    /** The player toggled the hack; only the active hacker's toggle counts. */
    public void onToggle(ServerPlayer player, boolean wanted) {
        // If the hack is locked, any toggle switches it off, even a request to turn it on.
        if (!HackManager.get().isUnlocked(HackType.KILLAURA)) {
            enabled = false;
            return;
        }
        ServerPlayer hacker = HackManager.get().activeHacker(player.level().getServer());
        // Compared by UUID, so toggles from anyone but the current hacker are ignored.
        if (hacker == null || !hacker.getUUID().equals(player.getUUID())) return;
        enabled = wanted;
    }

    public boolean isVolley() {
        return volley;
    }

    public void clear() {
        enabled = false;
    }

    /** Once per server tick: attack everything in range when fully charged. */
    public void tick(MinecraftServer server) {
        // It is checked again every tick, so relocking the hack stops attacks even while enabled
        // stays true.
        if (!enabled || !HackManager.get().isUnlocked(HackType.KILLAURA)) return;
        ServerPlayer hacker = HackManager.get().activeHacker(server);
        if (hacker == null || !hacker.isAlive() || hacker.isSpectator()) return;

        // Wait until the weapon has fully recharged.
        if (hacker.getAttackStrengthScale(0.0F) < 1.0F) return;

        double reach = hacker.getAttributeValue(Attributes.ENTITY_INTERACTION_RANGE);
        // The box grows from the hitbox edges on every axis; targets in its corners, beyond the
        // range from the eye, are dropped below.
        AABB box = hacker.getBoundingBox().inflate(reach);

        List<LivingEntity> targets = hacker.level().getEntitiesOfClass(LivingEntity.class, box,
                entity -> entity != hacker
                        && entity.isAlive()
                        && !entity.isSpectator()
                        && (entity instanceof Mob || entity instanceof Player)
                        && entity.getBoundingBox().distanceToSqr(hacker.getEyePosition()) <= reach * reach);
        if (targets.isEmpty()) return;

        // Every target in the box is hit in the same tick, all using one full charge.
        volley = true;
        for (LivingEntity target : targets) {
            hacker.attack(target);
        }
        volley = false;
        // One swing animation covers the whole volley.
        hacker.swing(InteractionHand.MAIN_HAND, true);
        // Consume the charge so attacks can't stack every tick.
        hacker.resetAttackStrengthTicker();
    }
}
