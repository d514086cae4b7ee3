// Stand-in for Minecraft's SoundType: the sounds of a block.
package net.minecraft.world.level.block;

import net.minecraft.sounds.*;

public record SoundType(SoundEvent getPlaceSound) {
    public static final SoundType STONE = new SoundType(SoundEvents.STONE_PLACE);
}
