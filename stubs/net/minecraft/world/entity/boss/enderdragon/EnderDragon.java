// Stand-in for Minecraft's EnderDragon: the ender dragon, a boss mob (200 health).
package net.minecraft.world.entity.boss.enderdragon;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.level.Level;

public class EnderDragon extends Mob implements Enemy {
   /**
    * No phases or body parts, which Minecraft's dragon uses for movement and for taking damage.
    */
   public EnderDragon(EntityType<? extends EnderDragon> type, Level level) { super(type, level); base(Attributes.f_22276_, 200); m_21153_(200); }
   @Override public boolean m_6072_() { return false; }
}
