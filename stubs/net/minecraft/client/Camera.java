// Stand-in for Minecraft's Camera: at the eyes of the entity it follows.
package net.minecraft.client;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class Camera {
    private final Entity entity;
    public Camera(Entity entity) { this.entity = entity; }
    public Vec3 position() { return entity.getEyePosition(); }
    public float xRot() { return entity.getXRot(); }
    public float yRot() { return entity.getYRot(); }
}
