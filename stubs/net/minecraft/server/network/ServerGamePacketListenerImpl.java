// Stand-in for Minecraft's ServerGamePacketListenerImpl: a player's connection; vanilla packets are printed.
package net.minecraft.server.network;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerPlayer;

public class ServerGamePacketListenerImpl {
    public final ServerPlayer player;
    public final Minecraft client;
    public ServerGamePacketListenerImpl(ServerPlayer player, Minecraft client) { this.player = player; this.client = client; }
    /**
     * This only prints the packet; Minecraft sends it over the player's network connection.
     */
    public void send(Packet<?> packet) { Main.out(player.getName().getString() + " " + packet); }
}
