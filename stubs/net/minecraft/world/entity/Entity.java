// Stand-in for Minecraft's Entity: position, movement, riding.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;

public class Entity {
    private final EntityType<?> type;
    private final Level level;
    protected UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private float yRot, xRot;
    private Vec3 deltaMovement = Vec3.ZERO;
    private boolean removed, noGravity, onGround;
    private Entity vehicle;
    public Entity(EntityType<?> type, Level level) { this.type = type; this.level = level; }
    public EntityType<?> getType() { return type; }
    public Level level() { return level; }
    public UUID getUUID() { return uuid; }
    public Component getName() { return Component.literal(type.toString()); }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public Vec3 position() { return new Vec3(x, y, z); }
    public void setPos(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public BlockPos blockPosition() { return BlockPos.containing(x, y, z); }
    public float getYRot() { return yRot; }
    public float getXRot() { return xRot; }
    public void setRot(float yRot, float xRot) { this.yRot = yRot; this.xRot = xRot; }
    public Vec3 getLookAngle() { return Vec3.directionFromRotation(xRot, yRot); }
    /**
     * Puts the eyes at 0.9 of the type's height; Minecraft takes eye height from the entity type,
     * by default 0.85 of the height.
     */
    public Vec3 getEyePosition() { return new Vec3(x, y + type.height * 0.9, z); }
    /**
     * Ignores partialTick; Minecraft interpolates from the previous tick's position.
     */
    public Vec3 getEyePosition(float partialTick) { return getEyePosition(); }
    public AABB getBoundingBox() { return new AABB(x - type.width / 2, y, z - type.width / 2, x + type.width / 2, y + type.height, z + type.width / 2); }
    public float distanceTo(Entity other) { return (float) position().distanceTo(other.position()); }
    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(Vec3 deltaMovement) { this.deltaMovement = deltaMovement; }
    public boolean isNoGravity() { return noGravity; }
    public void setNoGravity(boolean noGravity) { this.noGravity = noGravity; }
    public boolean onGround() { return onGround; }
    public void setOnGround(boolean onGround) { this.onGround = onGround; }
    public boolean isRemoved() { return removed; }
    public void discard() { removed = true; }
    public boolean isAlive() { return !removed; }
    public boolean isSpectator() { return false; }
    public Entity getVehicle() { return vehicle; }
    public boolean isPassenger() { return vehicle != null; }
    public void startRiding(Entity vehicle) { this.vehicle = vehicle; }
    public void stopRiding() { vehicle = null; }

    /**
     * Only stops downward motion on solid blocks in the one column under the entity's x and z;
     * sideways and upward moves pass through blocks, unlike Minecraft's box collision.
     */
    public void move(Vec3 d) {
        double ny = y + d.y;
        onGround = false;
        for (int b = (int) Math.ceil(y) - 1; d.y <= 0 && b + 1 >= ny; b--) {
            if (b + 1 <= y && level.getBlockState(new BlockPos(Mth.floor(x), b, Mth.floor(z))).isSolid()) {
                ny = b + 1;
                onGround = true;
                deltaMovement = new Vec3(deltaMovement.x, 0, deltaMovement.z);
                break;
            }
        }
        setPos(x + d.x, ny, z + d.z);
    }
}
