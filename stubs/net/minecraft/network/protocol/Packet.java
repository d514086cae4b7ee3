// Stand-in for Minecraft's Packet: a vanilla packet, printed when a player gets it.
package net.minecraft.network.protocol;

public interface Packet<T> { }
