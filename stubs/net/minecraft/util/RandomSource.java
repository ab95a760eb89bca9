// Stand-in for Minecraft's RandomSource: a seeded random (java.util.Random's generator, as LegacyRandomSource).
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
   boolean m_188499_();
   double m_188500_();
   float m_188501_();
   int m_188503_(int bound);
   void m_188584_(long seed);
   static RandomSource m_216327_() { return new Legacy(new Random().nextLong()); }
   static RandomSource m_216335_(long seed) { return new Legacy(seed); }
   final class Legacy extends Random implements RandomSource {
      Legacy(long seed) { super(seed); }
      public boolean m_188499_() { return nextBoolean(); }
      public double m_188500_() { return nextDouble(); }
      public float m_188501_() { return nextFloat(); }
      public int m_188503_(int bound) { return nextInt(bound); }
      public void m_188584_(long seed) { setSeed(seed); }
   }
}
