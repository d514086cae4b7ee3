// Stand-in for Minecraft's PlayerList: the players online and the operators.
package net.minecraft.server.players;

import java.util.*;

import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
    private final List<ServerPlayer> players = new ArrayList<>();
    private final Set<String> ops = new HashSet<>();
    public List<ServerPlayer> getPlayers() { return players; }
    public ServerPlayer getPlayer(UUID id) { return players.stream().filter(p -> p.getUUID().equals(id)).findFirst().orElse(null); }
    /**
     * Matches operators by name alone; Minecraft's operator list matches by the player's UUID.
     */
    public boolean isOp(NameAndId player) { return ops.contains(player.name()); }
    public void op(String name) { ops.add(name); }
    public void deop(String name) { ops.remove(name); }
    public record NameAndId(UUID id, String name) { }
}
