/*
 * Hooks into the after-block-break event so that, on the server, leaf blocks broken by a player
 * not in creative or spectator sometimes roll the OP loot table. A successful roll's stack is
 * popped at the broken block, and the roll's tier then chooses the particles and sound played at
 * the block's centre.
 */
package com.garnevio.unlockhacks.loot;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

/**
 * Breaking leaves (outside creative and spectator) occasionally drops an OP
 * item at the broken block. Drops are server-decided (see {@link OpLootTable}).
 */
public final class OpLeafLoot {

    /** Chance that breaking a leaf block drops OP loot. */
    public static final float DROP_CHANCE = 0.18F;

    private OpLeafLoot() { }

    public static void register() {
        PlayerBlockBreakEvents.AFTER.register((level, player, pos, state, blockEntity) -> {
            // Only a ServerLevel goes on, since the roll and the drop need the server level's
            // random source and its particle sending.
            if (!(level instanceof ServerLevel serverLevel)) return;
            if (!state.typeHolder().is(BlockTags.LEAVES)) return;
            if (player.isCreative() || player.isSpectator()) return;

            // nextFloat gives a value in [0, 1), so about 18% of qualifying breaks go on; with the
            // 18-in-100 legendary tier weight, about 3.2% of all such breaks end up legendary.
            if (serverLevel.getRandom().nextFloat() >= DROP_CHANCE) return;

            dropLoot(serverLevel, pos, OpLootTable.roll(serverLevel));
        });
    }

    private static void dropLoot(ServerLevel level, BlockPos pos, OpLootTable.Roll roll) {
        ItemStack stack = roll.stack();
        // A roll whose stack is empty drops nothing and plays no effects.
        if (stack.isEmpty()) return;

        // Drop at the broken block.
        Block.popResource(level, pos, stack);

        double x = pos.getX() + 0.5;
        double y = pos.getY() + 0.5;
        double z = pos.getZ() + 0.5;
        // COMMON falls to default, which plays only a sound; RARE and LEGENDARY also send
        // particles around the block centre, spread 0.3 or 0.4 on each axis.
        switch (roll.tier()) {
            case LEGENDARY -> {
                level.sendParticles(ParticleTypes.TOTEM_OF_UNDYING, x, y, z, 40, 0.4, 0.4, 0.4, 0.25);
                level.playSound(null, pos, SoundEvents.UI_TOAST_CHALLENGE_COMPLETE, SoundSource.BLOCKS, 0.8F, 1.0F);
            }
            case RARE -> {
                level.sendParticles(ParticleTypes.HAPPY_VILLAGER, x, y, z, 16, 0.3, 0.3, 0.3, 0.05);
                level.playSound(null, pos, SoundEvents.PLAYER_LEVELUP, SoundSource.BLOCKS, 0.4F, 1.6F);
            }
            default -> level.playSound(null, pos, SoundEvents.EXPERIENCE_ORB_PICKUP, SoundSource.BLOCKS, 0.4F, 1.2F);
        }
    }
}
