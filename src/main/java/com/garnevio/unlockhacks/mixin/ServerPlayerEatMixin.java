/*
 * Injects at the head of ServerPlayer.completeUsingItem to pass the finishing player and its
 * in-use stack to the shared HackManager.
 */
package com.garnevio.unlockhacks.mixin;

import com.garnevio.unlockhacks.hack.HackManager;

import net.minecraft.server.level.ServerPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ServerPlayer.class)
public class ServerPlayerEatMixin {
    @Inject(method = "completeUsingItem", at = @At("HEAD"))
    private void unlockhacks$countFood(CallbackInfo ci) {
        ServerPlayer player = (ServerPlayer) (Object) this;
        // At the head the use has not yet ended, so getUseItem still returns the stack being
        // finished.
        if (player.isUsingItem()) {
            HackManager.get().onItemConsumed(player, player.getUseItem());
        }
    }
}
