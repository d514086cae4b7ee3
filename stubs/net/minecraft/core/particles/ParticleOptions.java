// Stand-in for Minecraft's ParticleOptions: a particle kind.
package net.minecraft.core.particles;

import net.minecraft.resources.Identifier;

public record ParticleOptions(Identifier id) { }
