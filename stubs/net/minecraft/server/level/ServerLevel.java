// Stand-in for Minecraft's ServerLevel: the server's level, its random (seed 0), sounds and particles.
package net.minecraft.server.level;

import java.util.Map;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.minecraft.client.main.Main;
import net.minecraft.core.*;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    /**
     * Seeded with 0, so each run gives the same sequence; Minecraft does not seed a level's random
     * with a fixed value.
     */
    private final RandomSource random = RandomSource.create(0);
    private final RegistryAccess registryAccess = new RegistryAccess();

    public ServerLevel(MinecraftServer server, Map<BlockPos, BlockState> blocks, Map<BlockPos, BlockEntity> blockEntities) {
        super(blocks, blockEntities);
        this.server = server;
    }

    public MinecraftServer getServer() { return server; }
    public RandomSource getRandom() { return random; }
    public RegistryAccess registryAccess() { return registryAccess; }

    @Override public void addFreshEntity(Entity entity) {
        super.addFreshEntity(entity);
        Main.out("spawned " + entity.getType() + " at " + Main.fmt(entity.getX(), entity.getY(), entity.getZ()));
        ServerEntityEvents.ENTITY_LOAD.invoker().onLoad(entity, this);
    }

    /**
     * This only prints and returns count unchanged; Minecraft sends the particles to nearby
     * players and returns how many players received them.
     */
    public int sendParticles(ParticleOptions type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        Main.out("particles " + type.id() + " x" + count + " at " + Main.fmt(x, y, z));
        return count;
    }

    public void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        Main.out("sound " + sound.location() + " at " + Main.fmt(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5));
    }
}
