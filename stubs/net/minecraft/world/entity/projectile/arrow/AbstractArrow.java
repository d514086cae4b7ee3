// Stand-in for Minecraft's AbstractArrow: flies by its delta movement, hurts the first living entity it enters.
package net.minecraft.world.entity.projectile.arrow;

import java.util.Comparator;

import net.minecraft.core.BlockPos;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;

public class AbstractArrow extends Entity {
    private final Entity owner;
    public AbstractArrow(Level level, Entity owner) { super(EntityTypes.ARROW, level); this.owner = owner; }
    public Entity getOwner() { return owner; }

    public void tick() {
        Vec3 from = position(), step = getDeltaMovement(), to = from.add(step);
        LivingEntity hit = level().getEntitiesOfClass(LivingEntity.class, new AABB(from, to).inflate(1),
                e -> e != owner && e.isAlive() && crosses(e.getBoundingBox(), from, step)).stream()
                .min(Comparator.comparingDouble(e -> e.position().distanceTo(from))).orElse(null);
        if (hit != null) {
            // Damage is ceil(2 × speed) with no critical bonus, which Minecraft adds on a full
            // draw; e.g. speed 3 gives 6.
            hit.hurt(new DamageSource(owner), (float) Math.ceil(step.length() * 2));
            discard();
        } else if (level().getBlockState(BlockPos.containing(to.x, to.y, to.z)).isSolid()) {
            setPos(to.x, to.y, to.z);
            setDeltaMovement(Vec3.ZERO);
        } else {
            setPos(to.x, to.y, to.z);
            setDeltaMovement(step.scale(0.99).add(0, -0.05, 0));
        }
    }

    private static boolean crosses(AABB box, Vec3 from, Vec3 step) {
        for (int i = 1; i <= 20; i++) if (box.contains(from.add(step.scale(i / 20.0)))) return true;
        return false;
    }
}
