// Stand-in for Minecraft's Explosion: hurts and pushes living entities within twice its power (blocks are not destroyed).
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Explosion {
   public final Level level; public final Entity source; public final double x, y, z; public final float power;
   public Explosion(Level level, Entity source, double x, double y, double z, float power) { this.level = level; this.source = source; this.x = x; this.y = y; this.z = z; this.power = power; }
   public Entity m_252906_() { return source; }
   public void explode() {
      double r = power * 2; Vec3 center = new Vec3(x, y, z);
      for (LivingEntity e : level.m_6443_(LivingEntity.class, new AABB(x - r - 1, y - r - 1, z - r - 1, x + r + 1, y + r + 1, z + r + 1), e -> e != source)) {
         double dist = Math.sqrt(e.m_20238_(center)) / r;
         if (dist > 1) continue;
         // Counts every entity as fully exposed here; Minecraft scales the impact by how much of
         // the entity the blast sees past blocks.
         double impact = 1 - dist; Vec3 away = e.m_146892_().m_82546_(center);
         e.m_6469_(level.m_269111_().m_269093_(this), (float) (int) ((impact * impact + impact) / 2 * 7 * r + 1));
         if (away.m_82553_() != 0) e.m_20256_(e.m_20184_().m_82549_(away.m_82541_().m_82490_(impact)));
      }
   }
}
