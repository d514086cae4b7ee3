package com.garnevio.unlockhacks.mixin;

import com.garnevio.unlockhacks.client.NoSlowHack;

import net.minecraft.client.player.LocalPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Only the isUsingItem call inside aiStep is replaced; every other caller still sees the real
 * value.
 */
@Mixin(LocalPlayer.class)
public class LocalPlayerNoSlowMixin {
    /**
     * aiStep slows a player who is using an item through this call. Answering false while No Slow
     * is active keeps the full walking speed.
     */
    @Redirect(method = "aiStep", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/client/player/LocalPlayer;isUsingItem()Z"))
    private boolean unlockhacks$keepSpeed(LocalPlayer player) {
        // NoSlowHack is checked first, so isUsingItem is not even called while the hack is active.
        return !NoSlowHack.isActive() && player.isUsingItem();
    }
}
