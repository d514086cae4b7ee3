// Stand-in for Minecraft's Player: name, game mode, hands and melee attack (which uses up the charge).
package net.minecraft.world.entity.player;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final String name;
    private final Abilities abilities = new Abilities();
    private String gameMode = "survival";
    private ItemStack mainHand = ItemStack.EMPTY, offHand = ItemStack.EMPTY;
    private int attackStrengthTicker;

    public Player(Level level, String name) {
        super(EntityTypes.PLAYER, level);
        this.name = name;
        uuid = UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
    }

    @Override public Component getName() { return Component.literal(name); }
    public PlayerList.NameAndId nameAndId() { return new PlayerList.NameAndId(getUUID(), name); }
    public void setGameMode(String mode) { gameMode = mode; abilities.instabuild = mode.equals("creative"); }
    public boolean isCreative() { return gameMode.equals("creative"); }
    @Override public boolean isSpectator() { return gameMode.equals("spectator"); }
    public Abilities getAbilities() { return abilities; }
    public ItemStack getItemInHand(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? mainHand : offHand; }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { if (hand == InteractionHand.MAIN_HAND) mainHand = stack; else offHand = stack; }
    public ItemStack getMainHandItem() { return mainHand; }
    public ItemStack getOffhandItem() { return offHand; }
    public void tickAttackStrength() { attackStrengthTicker++; }
    /**
     * Fixed 5-tick charge time; Minecraft derives it from the attack_speed attribute, which gives
     * 5 ticks only at speed 4.
     */
    public float getAttackStrengthScale(float partialTick) { return Math.clamp((attackStrengthTicker + partialTick) / 5F, 0F, 1F); }
    public void resetAttackStrengthTicker() { attackStrengthTicker = 0; }

    public void attack(Entity target) {
        if (target instanceof LivingEntity living) {
            // Scales damage linearly by charge; Minecraft multiplies it by 0.2 + 0.8 × charge
            // squared.
            living.hurt(new DamageSource(this), (float) getAttributeValue(Attributes.ATTACK_DAMAGE) * getAttackStrengthScale(0.5F));
        }
        resetAttackStrengthTicker();
    }

    public void swing(InteractionHand hand, boolean updateSelf) { }
}
