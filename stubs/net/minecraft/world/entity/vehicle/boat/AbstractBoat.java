// Stand-in for Minecraft's AbstractBoat: moves by its delta movement, falls unless it has no gravity.
package net.minecraft.world.entity.vehicle.boat;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class AbstractBoat extends Entity {
    public AbstractBoat(EntityType<?> type, Level level) { super(type, level); }

    public void tick() {
        Vec3 v = isNoGravity() ? getDeltaMovement() : getDeltaMovement().add(0, -0.04, 0);
        setDeltaMovement(v);
        move(v);
    }
}
