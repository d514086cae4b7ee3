package com.garnevio.unlockhacks.mixin;

import com.garnevio.unlockhacks.hack.Killaura;

import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(Player.class)
public class PlayerVolleyChargeMixin {
    /**
     * attack uses up the charge after each hit. During a Killaura volley the charge is kept, so every
     * target takes a fully charged hit; Killaura uses it up once after the volley.
     */
    @Redirect(method = "attack", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/world/entity/player/Player;resetAttackStrengthTicker()V"))
    private void unlockhacks$keepVolleyCharge(Player player) {
        // Outside a volley the reset runs as usual, so a normal attack keeps the vanilla cooldown.
        if (!Killaura.get().isVolley()) {
            player.resetAttackStrengthTicker();
        }
    }
}
