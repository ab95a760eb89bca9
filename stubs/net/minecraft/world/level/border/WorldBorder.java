// Stand-in for Minecraft's WorldBorder: the default square border around the origin.
package net.minecraft.world.level.border;

import net.minecraft.core.BlockPos;

public class WorldBorder {
   private static final double HALF = 5.9999968E7 / 2;
   public boolean m_61937_(BlockPos p) { return p.m_123341_() + 1 > -HALF && p.m_123341_() < HALF && p.m_123343_() + 1 > -HALF && p.m_123343_() < HALF; }
}
