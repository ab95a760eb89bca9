// Stand-in for Minecraft's WitherBoss: the wither, a boss mob (300 health).
package net.minecraft.world.entity.boss.wither;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.level.Level;

public class WitherBoss extends Mob implements Enemy {
   /**
    * No spawn invulnerability or arrow immunity at half health, both of which Minecraft's wither
    * has.
    */
   public WitherBoss(EntityType<? extends WitherBoss> type, Level level) { super(type, level); base(Attributes.f_22276_, 300); m_21153_(300); }
   @Override public boolean m_6072_() { return false; }
}
