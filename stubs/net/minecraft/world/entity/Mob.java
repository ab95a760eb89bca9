// Stand-in for Minecraft's Mob: a living entity with an attack target (no AI).
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
   private LivingEntity target;
   protected Mob(EntityType<? extends Mob> type, Level level) { super(type, level); }
   /**
    * Posts no LivingChangeTargetEvent, unlike Forge's Mob.
    */
   public void m_6710_(LivingEntity target) { this.target = target; }
   public LivingEntity m_5448_() { return target; }
}
