// Stand-in for Minecraft's ClientLevel: the client's view of the level.
package net.minecraft.client.multiplayer;

import java.util.*;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ClientLevel extends Level {
    /**
     * Filled from given block maps here; Minecraft's fills from chunk packets.
     */
    public ClientLevel(Map<BlockPos, BlockState> blocks, Map<BlockPos, BlockEntity> blockEntities) { super(blocks, blockEntities); }

    public List<AbstractClientPlayer> players() {
        return entities().stream().filter(e -> e instanceof AbstractClientPlayer).map(e -> (AbstractClientPlayer) e).toList();
    }
}
