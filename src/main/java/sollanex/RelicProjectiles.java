/*
 * Registers the single entity type shared by every Relic projectile kind and builds configured
 * instances. fire maps a Relic to a Kind and launches from the player's eye along the view, with
 * special placement for BABYLON and LUNAR. soul starts a SOUL projectile at another entity, and
 * its tick then draws it back to the player.
 */
package sollanex;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/** Entity registration and spawning for Relic spell projectiles. */
public final class RelicProjectiles {
   public static final DeferredRegister<EntityType<?>> TYPES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, SollaNex.ID);
   public static final RegistryObject<EntityType<RelicProjectile>> SPELL = TYPES.register("spell", () -> EntityType.Builder.<RelicProjectile>m_20704_(RelicProjectile::new, MobCategory.MISC).m_20699_(.25f, .25f).m_20702_(12).m_20717_(1).m_20712_("sollanex:spell"));
   private RelicProjectiles() {}
   /**
    * Any Relic without a case here throws IllegalArgumentException carrying its name.
    */
   public static RelicProjectile fire(ServerPlayer player, Relic relic, BlockPos lock) { RelicProjectile.Kind kind = switch (relic) { case MISSILE_TOME -> RelicProjectile.Kind.MISSILE; case CRIMSON_SPELL -> RelicProjectile.Kind.CRIMSON; case ELDRITCH_SPELL -> RelicProjectile.Kind.ELDRITCH; case CHAOS_TOME -> RelicProjectile.Kind.CHAOS; case APOTHEOSIS -> RelicProjectile.Kind.BABYLON; case LUNAR_FLARES -> RelicProjectile.Kind.LUNAR; case THUNDERPEAL -> RelicProjectile.Kind.THUNDER; default -> throw new IllegalArgumentException(relic.name()); };
      // The variant is a random value in 0..11.
      RelicProjectile projectile = new RelicProjectile(SPELL.get(), player.m_9236_()); projectile.m_5602_(player); projectile.kind(kind); projectile.variant(player.m_217043_().m_188503_(12));
      // Starts .75 ahead of the eye along the view; CRIMSON launches at .25 and every other kind
      // at 1.5.
      projectile.m_146884_(player.m_146892_().m_82549_(player.m_20154_().m_82490_(.75))); projectile.m_20256_(player.m_20154_().m_82490_(kind == RelicProjectile.Kind.CRIMSON ? .25 : 1.5));
      // BABYLON is moved 2 to 12 blocks to a random side, perpendicular to the horizontal view,
      // and .5 to 8.5 up, then given zero motion so it waits for its aim tick.
      if (kind == RelicProjectile.Kind.BABYLON) { Vec3 side = new Vec3(player.m_20154_().f_82481_, 0, -player.m_20154_().f_82479_).m_82541_().m_82490_((2 + player.m_217043_().m_188500_() * 10) * (player.m_217043_().m_188499_() ? 1 : -1)); projectile.m_146884_(player.m_20182_().m_82549_(side).m_82520_(0, .5 + player.m_217043_().m_188500_() * 8, 0)); projectile.m_20256_(Vec3.f_82478_); }
      if (kind == RelicProjectile.Kind.LUNAR) Relics.sound(player.m_9236_(), player.m_20182_(), RelicSounds.STARFALL.get());
      // LUNAR needs a non-null lock. It starts 100 above the lock, capped at 64 above the build
      // limit, and falls 4 blocks per tick.
      if (kind == RelicProjectile.Kind.LUNAR) { projectile.lock = lock; projectile.m_6034_(lock.m_123341_() + .5, Math.min(player.m_9236_().m_151558_() + 64, lock.m_123342_() + 100), lock.m_123343_() + .5); projectile.m_20334_(0, -4, 0); }
      player.m_9236_().m_7967_(projectile); return projectile; }
   /**
    * The player becomes owner so the shot returns to them, starting at the source's m_146892_ and
    * moving along its m_20154_.
    */
   public static void soul(ServerPlayer player, LivingEntity source) { RelicProjectile projectile = new RelicProjectile(SPELL.get(), player.m_9236_()); projectile.m_5602_(player); projectile.kind(RelicProjectile.Kind.SOUL); projectile.m_146884_(source.m_146892_()); projectile.m_20256_(source.m_20154_()); player.m_9236_().m_7967_(projectile); }
}
