// Stand-in for Minecraft's WorldBorder: a square border around a centre.
package net.minecraft.world.level.border;

import net.minecraft.core.BlockPos;

public class WorldBorder {
   private double centerX, centerZ, size = 5.9999968E7;
   public void m_61949_(double x, double z) { centerX = x; centerZ = z; }
   public void m_61917_(double size) { this.size = size; }
   public boolean m_61937_(BlockPos p) { return p.m_123341_() + 1 > centerX - size / 2 && p.m_123341_() < centerX + size / 2 && p.m_123343_() + 1 > centerZ - size / 2 && p.m_123343_() < centerZ + size / 2; }
}
