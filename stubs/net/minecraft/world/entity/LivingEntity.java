// Stand-in for Minecraft's LivingEntity: health, attributes, item use and death.
package net.minecraft.world.entity;

import java.util.*;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.client.main.Main;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    private final Map<Holder<Attribute>, AttributeInstance> attributes = new HashMap<>();
    private float health;
    private boolean baby;
    private ItemStack useItem = ItemStack.EMPTY;
    private int useItemRemaining;
    private LivingEntity killCredit;
    public LivingEntity(EntityType<?> type, Level level) { super(type, level); health = type.health; }

    public AttributeInstance getAttribute(Holder<Attribute> attribute) {
        return attributes.computeIfAbsent(attribute, a -> new AttributeInstance(a.value().defaultValue()));
    }

    public double getAttributeValue(Holder<Attribute> attribute) { return getAttribute(attribute).getValue(); }
    public float getHealth() { return health; }
    @Override public boolean isAlive() { return super.isAlive() && health > 0; }
    public boolean isBaby() { return baby; }
    public void setBaby(boolean baby) { this.baby = baby; }
    public LivingEntity getKillCredit() { return killCredit; }
    public boolean isUsingItem() { return !useItem.isEmpty(); }
    public ItemStack getUseItem() { return useItem; }
    /**
     * Use always lasts 32 ticks here; Minecraft takes the item's own use duration.
     */
    public void startUsingItem(ItemStack stack) { useItem = stack; useItemRemaining = 32; }
    public void tickUsingItem() { if (isUsingItem() && --useItemRemaining <= 0) completeUsingItem(); }
    public void completeUsingItem() { useItem.shrink(1); useItem = ItemStack.EMPTY; }

    /**
     * Takes the full amount off health with no armor, resistance or invulnerability time, unlike
     * Minecraft.
     */
    public void hurt(DamageSource source, float amount) {
        if (!isAlive()) return;
        if (source.getEntity() instanceof Player player) killCredit = player;
        health = Math.max(0, health - amount);
        if (health > 0) return;
        Main.out("died " + getName().getString());
        if (level() instanceof ServerLevel) ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(this, source);
        if (!(this instanceof Player)) discard();
    }
}
