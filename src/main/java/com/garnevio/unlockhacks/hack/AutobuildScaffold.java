package com.garnevio.unlockhacks.hack;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Autobuild: while walking (not flying) the hacker places the block from
 * their hand directly beneath their feet.
 * Consumes one item per placement unless in creative.
 */
public final class AutobuildScaffold {

    private static final AutobuildScaffold INSTANCE = new AutobuildScaffold();

    private AutobuildScaffold() { }

    public static AutobuildScaffold get() {
        return INSTANCE;
    }

    /** Once per server tick. */
    public void tick(MinecraftServer server) {
        if (!HackManager.get().isUnlocked(HackType.AUTOBUILD)) return;
        ServerPlayer hacker = HackManager.get().activeHacker(server);
        // Flying, riding or spectating stops placement, so only a walking hacker builds.
        if (hacker == null || hacker.isSpectator()
                || hacker.getAbilities().flying || hacker.isPassenger()) {
            return;
        }

        ItemStack stack = findBlockStack(hacker);
        if (stack == null) return;

        ServerLevel level = hacker.level();
        // This is the block the feet stand in minus one. When the player is standing on ground it
        // is already solid and nothing is placed.
        BlockPos below = hacker.blockPosition().below();

        // Only fill replaceable space — never overwrite solid blocks.
        if (!level.getBlockState(below).canBeReplaced()) return;

        // The cast cannot fail, because findBlockStack only returns stacks whose item is a
        // BlockItem.
        BlockItem blockItem = (BlockItem) stack.getItem();
        // Always the default state, so facing or orientation from a normal placement is not
        // applied.
        BlockState state = blockItem.getBlock().defaultBlockState();
        // A false result means the world did not change, so no sound is played and no item is
        // used.
        if (!level.setBlockAndUpdate(below, state)) return;

        // With a null player the sound goes to everyone nearby, including the hacker.
        level.playSound(null, below, state.getSoundType().getPlaceSound(),
                SoundSource.BLOCKS, 1.0F, 1.0F);

        if (!hacker.getAbilities().instabuild) {
            // The stack is the one actually held, so shrinking it removes the item from the
            // inventory. In creative (instabuild) nothing is used.
            stack.shrink(1);
        }
    }

    /** The player's held block (main hand preferred), or null when none is held. */
    private static ItemStack findBlockStack(ServerPlayer player) {
        // The main hand is checked first, so a block in the off hand is used only when the main
        // hand holds none.
        ItemStack main = player.getMainHandItem();
        if (!main.isEmpty() && main.getItem() instanceof BlockItem) {
            return main;
        }
        ItemStack off = player.getOffhandItem();
        if (!off.isEmpty() && off.getItem() instanceof BlockItem) {
            return off;
        }
        return null;
    }
}
