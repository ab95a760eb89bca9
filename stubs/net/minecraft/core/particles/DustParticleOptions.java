// Stand-in for Minecraft's DustParticleOptions: coloured dust with a scale clamped to 0.01..4.
package net.minecraft.core.particles;

import org.joml.Vector3f;

public record DustParticleOptions(Vector3f color, float scale) implements ParticleOptions {
   public DustParticleOptions { scale = Math.max(.01f, Math.min(4f, scale)); }
}
