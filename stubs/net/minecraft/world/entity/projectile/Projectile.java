// Stand-in for Minecraft's Projectile: an entity with an owner, kept by UUID and looked up in the level.
package net.minecraft.world.entity.projectile;

import java.util.UUID;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public abstract class Projectile extends Entity {
   private UUID ownerId; private Entity owner;
   protected Projectile(EntityType<? extends Projectile> type, Level level) { super(type, level); }
   public void m_5602_(Entity owner) { this.owner = owner; ownerId = owner == null ? null : owner.m_20148_(); }
   public Entity m_19749_() {
      if (owner != null && !owner.m_213877_()) return owner;
      if (ownerId != null && m_9236_() instanceof ServerLevel level) return owner = level.m_8791_(ownerId);
      return null;
   }
   /**
    * Only "Owner" is written here; Minecraft's Projectile also saves "LeftOwner" and
    * "HasBeenShot".
    */
   protected void m_7380_(CompoundTag tag) { if (ownerId != null) tag.m_128362_("Owner", ownerId); }
   protected void m_7378_(CompoundTag tag) { if (tag.m_128403_("Owner")) { ownerId = tag.m_128342_("Owner"); owner = null; } }
}
