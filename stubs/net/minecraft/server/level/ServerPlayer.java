// Stand-in for Minecraft's ServerPlayer: the server's player, moved by its client, with stats and fall damage.
package net.minecraft.server.level;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.network.chat.Component;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.stats.ServerStatsCounter;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final ServerGamePacketListenerImpl connection;
    private final ServerStatsCounter stats;
    private double fallDistance;

    public ServerPlayer(ServerLevel level, String name, Minecraft client, ServerStatsCounter stats) {
        super(level, name);
        this.stats = stats;
        connection = new ServerGamePacketListenerImpl(this, client);
    }

    @Override public ServerLevel level() { return (ServerLevel) super.level(); }
    public ServerStatsCounter getStats() { return stats; }
    public void sendSystemMessage(Component message) { Main.out(getName().getString() + " chat: " + message.getString()); }
    @Override public void completeUsingItem() { super.completeUsingItem(); }

    public void moveFromClient(Entity client) {
        if (!isPassenger() && client.getY() < getY()) fallDistance += getY() - client.getY();
        setPos(client.getX(), client.getY(), client.getZ());
        setOnGround(client.onGround());
    }

    public void resetFallDistance() { fallDistance = 0; }

    public void tick() {
        tickAttackStrength();
        tickUsingItem();
        if (onGround() && fallDistance > 0) {
            // Uses a fixed safe distance of 3, where Minecraft reads the safe_fall_distance
            // attribute; e.g. a 10-block fall with multiplier 1 gives ceil(7) = 7 damage.
            float damage = (float) Math.ceil((fallDistance - 3) * getAttributeValue(Attributes.FALL_DAMAGE_MULTIPLIER));
            fallDistance = 0;
            if (damage > 0 && !isCreative()) hurt(new DamageSource(null), damage);
        }
    }
}
