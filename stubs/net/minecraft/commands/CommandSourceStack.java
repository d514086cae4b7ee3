// Stand-in for Minecraft's CommandSourceStack: the player who typed a command; feedback goes to his chat.
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
    private final MinecraftServer server;
    private final ServerPlayer player;
    public CommandSourceStack(MinecraftServer server, ServerPlayer player) { this.server = server; this.player = player; }
    public MinecraftServer getServer() { return server; }
    /**
     * broadcastToOps is ignored here; Minecraft also informs operators when it is true.
     */
    public void sendSuccess(Supplier<Component> message, boolean broadcastToOps) { player.sendSystemMessage(message.get()); }
    public void sendFailure(Component message) { player.sendSystemMessage(message); }
}
