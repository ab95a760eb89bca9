// Stand-in for Minecraft's DamageSources: damage sources typed from the damage type registry of a RegistryAccess.
package net.minecraft.world.damagesource;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Explosion;

public class DamageSources {
   private final RegistryAccess access;
   public DamageSources(RegistryAccess access) { this.access = access; }
   public DamageSource source(String type, Entity direct, Entity causing) {
      return new DamageSource(access.<DamageType>m_175515_(Registries.f_268580_).m_246971_(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation(type))), direct, causing);
   }
   public DamageSource m_269075_(Player player) { return source("player_attack", player, player); }
   public DamageSource m_269425_() { return source("magic", null, null); }
   public DamageSource m_269387_() { return source("in_fire", null, null); }
   /**
    * Chooses player_explosion only when a player is involved. Minecraft chooses it whenever the
    * explosion has both a direct and an indirect entity.
    */
   public DamageSource m_269093_(Explosion explosion) {
      Entity direct = explosion == null ? null : explosion.m_252906_(), owner = direct instanceof Projectile p ? p.m_19749_() : direct;
      return source(direct instanceof Player || owner instanceof Player ? "player_explosion" : "explosion", direct, owner);
   }
}
