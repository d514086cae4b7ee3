// Stand-in for Minecraft's LocalPlayer: walks by the held keys, slowed while using an item, and falls.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Input;
import net.minecraft.world.phys.Vec3;

public class LocalPlayer extends AbstractClientPlayer {
    public final ClientInput input = new ClientInput();
    public LocalPlayer(ClientLevel level, String name) { super(level, name); }

    /**
     * Only walking, item-use slowing and falling; Minecraft's aiStep also handles jumping,
     * sprinting, sneaking and flying.
     */
    public void aiStep() {
        float speed = 0.1F;
        if (isUsingItem() && !isPassenger()) speed *= 0.2F;
        Input keys = input.keyPresses;
        double forward = (keys.forward() ? 1 : 0) - (keys.backward() ? 1 : 0), left = (keys.left() ? 1 : 0) - (keys.right() ? 1 : 0);
        double yaw = Math.toRadians(getYRot());
        double vy = onGround() ? 0 : (getDeltaMovement().y - 0.08) * 0.98;
        setDeltaMovement(new Vec3(0, vy, 0));
        move(new Vec3((left * Math.cos(yaw) - forward * Math.sin(yaw)) * speed, vy, (forward * Math.cos(yaw) + left * Math.sin(yaw)) * speed));
    }

    public static class ClientInput {
        public Input keyPresses = Input.EMPTY;
    }
}
