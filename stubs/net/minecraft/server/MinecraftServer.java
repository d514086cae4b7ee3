// Stand-in for Minecraft's integrated server: one level, its players and its commands.
package net.minecraft.server;

import java.util.Map;

import com.mojang.brigadier.CommandDispatcher;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class MinecraftServer {
    private final PlayerList playerList = new PlayerList();
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private final ServerLevel level;
    /**
     * Builds one level from given block maps; Minecraft's server loads several from save data.
     */
    public MinecraftServer(Map<BlockPos, BlockState> blocks, Map<BlockPos, BlockEntity> blockEntities) { level = new ServerLevel(this, blocks, blockEntities); }
    public PlayerList getPlayerList() { return playerList; }
    public ServerLevel overworld() { return level; }
    public CommandDispatcher<CommandSourceStack> getDispatcher() { return dispatcher; }
}
