// Stand-in for Minecraft's Zombie: a hostile mob.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class Zombie extends Mob implements Enemy {
   /**
    * Only attack damage is set; Minecraft's zombie also has speed 0.23 and armor 2.
    */
   public Zombie(EntityType<? extends Zombie> type, Level level) { super(type, level); base(Attributes.f_22281_, 3); }
}
