// Stand-in for Minecraft's ParticleOptions: the data of a particle.
package net.minecraft.core.particles;

public interface ParticleOptions {}
