// Stand-in for Minecraft's SimpleParticleType: a particle with no data.
package net.minecraft.core.particles;

public class SimpleParticleType implements ParticleOptions {}
