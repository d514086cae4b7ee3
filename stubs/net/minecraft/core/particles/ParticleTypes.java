// Stand-in for Minecraft's ParticleTypes.
package net.minecraft.core.particles;

import net.minecraft.resources.Identifier;

public final class ParticleTypes {
    /**
     * Unregistered here, unlike Minecraft's particle types.
     */
    public static final ParticleOptions TOTEM_OF_UNDYING = new ParticleOptions(Identifier.withDefaultNamespace("totem_of_undying"));
    public static final ParticleOptions HAPPY_VILLAGER = new ParticleOptions(Identifier.withDefaultNamespace("happy_villager"));
}
