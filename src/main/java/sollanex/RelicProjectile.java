/*
 * Drives one projectile entity whose behaviour switches on a synced Kind and variant. On the
 * server each tick it ends expired or orphaned shots, steers some kinds, sweeps the segment it
 * travels for the nearest block or eligible living entity, and applies kind-specific damage,
 * effects, pushes and chain beams through impact. On the client it only moves and draws a dust
 * trail in the kind's color. Kind, variant, age, the homing target UUID and the LUNAR lock are all
 * written to and read from the saved tag.
 */
package sollanex;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

import org.joml.Vector3f;

/** Synchronized timed Relic spell projectiles whose hits are resolved on the server. */
public class RelicProjectile extends Projectile {
   /**
    * Kinds are stored and synced as ordinals, so reordering these constants changes how saved and
    * synced values decode.
    */
   public enum Kind { MISSILE, CRIMSON, ELDRITCH, CHAOS, BABYLON, LUNAR, THUNDER, SOUL }
   private static final EntityDataAccessor<Integer> KIND = SynchedEntityData.m_135353_(RelicProjectile.class, EntityDataSerializers.f_135028_);
   private static final EntityDataAccessor<Integer> VARIANT = SynchedEntityData.m_135353_(RelicProjectile.class, EntityDataSerializers.f_135028_);
   /**
    * target is the UUID of the current homing target and is re-picked when it becomes unusable;
    * lock is the block a LUNAR shot falls onto, set by RelicProjectiles.fire.
    */
   private UUID target; BlockPos lock;
   public RelicProjectile(EntityType<? extends RelicProjectile> type, Level level) { super(type, level); m_20242_(true); }
   /**
    * The stored ordinal is wrapped with floorMod, so a value of 9 with 8 kinds reads as 1
    * (CRIMSON) instead of throwing.
    */
   public Kind kind() { return Kind.values()[Math.floorMod(f_19804_.m_135370_(KIND), Kind.values().length)]; }
   public void kind(Kind value) { f_19804_.m_135381_(KIND, value.ordinal()); }
   /**
    * The setter keeps variant in 0..11: variant(13) stores 1 and variant(-1) stores 11.
    */
   public int variant() { return f_19804_.m_135370_(VARIANT); } public void variant(int value) { f_19804_.m_135381_(VARIANT, Math.floorMod(value, 12)); }
   @Override protected void m_8097_() { f_19804_.m_135372_(KIND, 0); f_19804_.m_135372_(VARIANT, 0); }
   @Override public Packet<ClientGamePacketListener> m_5654_() { return NetworkHooks.getEntitySpawningPacket(this); }
   @Override protected void m_7380_(CompoundTag tag) { super.m_7380_(tag); tag.m_128405_("kind", kind().ordinal()); tag.m_128405_("variant", variant()); tag.m_128405_("age", f_19797_); if (target != null) tag.m_128362_("target", target); if (lock != null) tag.m_128356_("lock", lock.m_121878_()); }
   /**
    * Loading wraps kind and variant as their setters do and clamps a negative age to 0. A missing
    * target or lock tag leaves that field null.
    */
   @Override protected void m_7378_(CompoundTag tag) { super.m_7378_(tag); kind(Kind.values()[Math.floorMod(tag.m_128451_("kind"), Kind.values().length)]); variant(tag.m_128451_("variant")); f_19797_ = Math.max(0, tag.m_128451_("age")); target = tag.m_128403_("target") ? tag.m_128342_("target") : null; lock = tag.m_128441_("lock") ? BlockPos.m_122022_(tag.m_128454_("lock")) : null; }
   /**
    * This filters every hit and area search, and nothing passes without a living owner. Only CHAOS
    * lets the owner itself through, if m_6084_ holds and it is not a player with m_7500_. Every
    * other case is left to Relics.canAffect.
    */
   private boolean eligible(LivingEntity entity) { return m_19749_() instanceof LivingEntity owner && (kind() == Kind.CHAOS && entity == owner ? entity.m_6084_() && !(entity instanceof Player player && player.m_7500_()) : Relics.canAffect(owner, entity)); }
   private List<LivingEntity> around(Vec3 position, double radius) { return m_9236_().m_6443_(LivingEntity.class, new AABB(position, position).m_82400_(radius), this::eligible); }
   /**
    * When the level's f_46443_ flag is set, the projectile only advances by its motion and draws
    * its trail; all hit logic below runs on the other side only.
    */
   @Override public void m_8119_() { super.m_8119_(); Kind kind = kind(); if (m_9236_().f_46443_) { m_146884_(m_20182_().m_82549_(m_20184_())); trail(); return; }
      // Ends the shot if the owner is not a living entity, fails m_6084_, or is in another level,
      // or once age passes the kind's lifetime: 1000 for CRIMSON and LUNAR, 500 for THUNDER, 215
      // otherwise.
      if (!(m_19749_() instanceof LivingEntity owner) || !owner.m_6084_() || owner.m_9236_() != m_9236_() || f_19797_ > (kind == Kind.CRIMSON || kind == Kind.LUNAR ? 1000 : kind == Kind.THUNDER ? 500 : 215)) { m_146870_(); return; }
      // BABYLON is spawned with zero motion and waits through ages 0 to 15. At age 16 it aims once
      // at the owner's m_19907_ hit within 64, or at a point 64 along m_20154_ on a miss, and
      // takes motion of length 3.
      if (kind == Kind.BABYLON) { if (f_19797_ <= 15) return; if (f_19797_ == 16) { HitResult hit = owner.m_19907_(64, 0, false); Vec3 aim = hit.m_6662_() == HitResult.Type.MISS ? owner.m_146892_().m_82549_(owner.m_20154_().m_82490_(64)) : hit.m_82450_(); m_20256_(aim.m_82546_(m_20182_()).m_82541_().m_82490_(3)); } }
      // SOUL skips all hit testing. Each tick it keeps 70% of its motion and adds 0.3 of the unit
      // vector toward the owner's m_146892_. Once it is within squared distance 1 it applies its
      // calls to the owner, bursts and ends.
      if (kind == Kind.SOUL) { Vec3 direction = owner.m_146892_().m_82546_(m_20182_()); if (direction.m_82556_() < 1) { owner.m_5634_(1); if (owner instanceof Player player) player.m_36324_().m_38707_(1, 1); Relics.burst(m_9236_(), m_20182_()); m_146870_(); return; } m_20256_(m_20184_().m_82490_(.7).m_82549_(direction.m_82541_().m_82490_(.3))); m_146884_(m_20182_().m_82549_(m_20184_())); return; }
      if (kind == Kind.MISSILE || kind == Kind.CRIMSON || kind == Kind.CHAOS) home(owner); if (kind == Kind.THUNDER) m_20256_(m_20184_().m_82520_(0, -.05, 0));
      // LUNAR lands when this step would end at or below one block above the lock. For a lock at y
      // 64 and a step ending at 64.0, the end becomes the lock's x+.5, 65, z+.5.
      Vec3 start = m_20182_(), end = start.m_82549_(m_20184_()); boolean lunarImpact = kind == Kind.LUNAR && lock != null && end.f_82480_ <= lock.m_123342_() + 1; if (lunarImpact) end = new Vec3(lock.m_123341_() + .5, lock.m_123342_() + 1, lock.m_123343_() + .5);
      // MISSILE, CHAOS and LUNAR pass through blocks; the other kinds stop at the first collider
      // hit.
      BlockHitResult block = m_9236_().m_45547_(new ClipContext(start, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this)); boolean blocks = kind != Kind.MISSILE && kind != Kind.CHAOS && kind != Kind.LUNAR;
      // Blocks in tag f_13035_ never stop it. best starts at the squared distance to a stopping
      // block, or one past the whole step when nothing stops it, so any entity hit along the
      // segment can beat it.
      if (block.m_6662_() != HitResult.Type.MISS && m_9236_().m_8055_(block.m_82425_()).m_204336_(BlockTags.f_13035_)) blocks = false; double best = blocks && block.m_6662_() != HitResult.Type.MISS ? start.m_82557_(block.m_82450_()) : start.m_82557_(end) + 1; LivingEntity victim = null; Vec3 hitPosition = null;
      for (LivingEntity entity : m_9236_().m_6443_(LivingEntity.class, m_20191_().m_82369_(m_20184_()).m_82400_(kind == Kind.BABYLON ? 2 : .5), this::eligible)) {
         // The owner is skipped while age is under 5. Each candidate's box, grown by 2 for BABYLON
         // or .25 otherwise, is clipped against start-end, and the nearest hit closer than best
         // becomes the victim.
         if (entity == owner && f_19797_ < 5) continue; Optional<Vec3> hit = entity.m_20191_().m_82400_(kind == Kind.BABYLON ? 2 : .25).m_82371_(start, end); if (hit.isPresent() && start.m_82557_(hit.get()) < best) { best = start.m_82557_(hit.get()); victim = entity; hitPosition = hit.get(); }
      }
      // A non-LUNAR victim ends the shot at the hit point. A LUNAR victim only takes direct damage
      // and the shot keeps falling, so it may strike again. On landing, impact gets null, so a
      // victim in range also takes the area damage.
      if (victim != null) { if (kind != Kind.LUNAR) { m_146884_(hitPosition); impact(victim); return; } else hit(victim, "magic", value("damageLunarFlareDirect"), false); } if (lunarImpact) { m_146884_(end); impact(null); return; }
      if (blocks && block.m_6662_() != HitResult.Type.MISS) { m_146884_(block.m_82450_()); impact(null); return; } m_146884_(end); }
   /**
    * The cast to ServerLevel holds because home is only reached after the client-side return in
    * the tick.
    */
   private void home(LivingEntity owner) { ServerLevel server = (ServerLevel) m_9236_(); LivingEntity living = target == null ? null : server.m_8791_(target) instanceof LivingEntity found ? found : null;
      // Retargets when the saved target is gone, ineligible or more than 32 blocks away (squared
      // 1024). It picks at random among eligible entities within 32; CRIMSON keeps only those
      // passing m_142582_(this), and the owner survives each call with 20% chance.
      if (living == null || !eligible(living) || m_20280_(living) > 1024) { List<LivingEntity> candidates = around(m_20182_(), 32).stream().filter(candidate -> kind() != Kind.CRIMSON || candidate.m_142582_(this)).filter(candidate -> candidate != owner || f_19796_.m_188501_() >= .8f).toList(); living = candidates.isEmpty() ? null : candidates.get(f_19796_.m_188503_(candidates.size())); target = living == null ? null : living.m_20148_(); }
      // Each tick keeps 75% of motion and adds speed/4 toward the target's box centre. Repeated,
      // motion settles at speed: 1.25 for MISSILE, .3 for CRIMSON, .5 for CHAOS.
      if (living != null) { Vec3 direction = living.m_20191_().m_82399_().m_82546_(m_20182_()).m_82541_(); double speed = kind() == Kind.CRIMSON ? .3 : kind() == Kind.CHAOS ? .5 : 1.25; m_20256_(m_20184_().m_82490_(.75).m_82549_(direction.m_82490_(speed * .25))); }
      else if (kind() == Kind.MISSILE && f_19797_ % 10 == 0) m_20256_(new Vec3(f_19796_.m_188500_() - .5, f_19796_.m_188500_() - .5, f_19796_.m_188500_() - .5).m_82541_().m_82490_(.6)); }
   private float value(String key) { return (float) RelicsConfig.value(key); }
   /**
    * Picks uniformly between the two config values whichever key holds the smaller: MIN 8 and MAX
    * 4 give a value in 4..8.
    */
   private float between(String prefix) { float first = value(prefix + "MIN"), second = value(prefix + "MAX"); return Math.min(first, second) + f_19796_.m_188501_() * Math.abs(second - first); }
   /**
    * Only THUNDER passes reset, zeroing the target's f_19802_ before each of its hits.
    */
   private void hit(LivingEntity target, String type, float amount, boolean reset) { if (reset) target.f_19802_ = 0; target.m_6469_(Relics.damage(m_9236_(), type, m_19749_()), amount); }
   /**
    * Every branch falls through to the burst and end after the switch, including on a block hit
    * with no victim.
    */
   private void impact(LivingEntity direct) { switch (kind()) { case MISSILE -> { if (direct != null) hit(direct, "magic", between("nuclearFuryDamage"), false); }
      case CRIMSON -> { if (direct != null) hit(direct, "magic", between("crimsonSpellDamage"), false); }
      // ELDRITCH acts only with a direct victim, then damages and applies three effects to every
      // eligible entity within 1, with longer, stronger effects when Relics.outer holds.
      case ELDRITCH -> { if (direct != null) for (LivingEntity target : around(m_20182_(), 1)) { boolean outer = Relics.outer(m_9236_()); hit(target, "dark_matter", value(outer ? "eldritchSpellDamageEx" : "eldritchSpellDamage"), false); target.m_7292_(new MobEffectInstance(MobEffects.f_19613_, outer ? 320 : 160, outer ? 2 : 1)); target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, outer ? 400 : 100, outer ? 2 : 1)); target.m_7292_(new MobEffectInstance(MobEffects.f_19615_, outer ? 250 : 200, outer ? 3 : 0)); } }
      // CHAOS deals 1 up to 1 plus the configured cap to a direct victim, and explodes with power
      // 1 to 7 on every impact.
      case CHAOS -> { if (direct != null) hit(direct, "magic", 1 + f_19796_.m_188501_() * value("chaosTomeDamageCap"), false); m_9236_().m_254849_(this, m_20185_(), m_20186_(), m_20189_(), 1 + f_19796_.m_188501_() * 6, Level.ExplosionInteraction.MOB); }
      // The direct victim takes the direct value and is excluded from area damage. Everyone else
      // within 3 (2.5 for LUNAR) takes impact damage, and all of them, direct victim included, are
      // pushed .8 away from the centre.
      case BABYLON, LUNAR -> { boolean lunar = kind() == Kind.LUNAR; if (direct != null) hit(direct, "magic", value(lunar ? "damageLunarFlareDirect" : "damageApotheosisDirect"), false); for (LivingEntity target : around(m_20182_(), lunar ? 2.5 : 3)) { if (target != direct) hit(target, "magic", value(lunar ? "damageLunarFlareImpact" : "damageApotheosisImpact"), false); Relics.motion(target, target.m_20184_().m_82549_(target.m_20182_().m_82546_(m_20182_()).m_82541_().m_82490_(.8))); } Relics.sound(m_9236_(), m_20182_(), lunar ? RelicSounds.LUNAR.get() : SoundEvents.f_11913_); }
      // Each eligible entity within 4 besides the direct victim takes a full bolt. Up to 3 random
      // neighbours within 4 of it take half, so one entity can be struck several times in a single
      // impact.
      case THUNDER -> { if (direct != null) hit(direct, "lightning", value("damageThunderpealDirect"), true); for (LivingEntity target : around(m_20182_(), 4)) { if (target == direct) continue; hit(target, "lightning", value("damageThunderpealBolt"), true); RelicsNetwork.beam((ServerLevel) m_9236_(), m_20182_(), target.m_146892_(), 0xBFE5FF); ArrayList<LivingEntity> chain = new ArrayList<>(around(target.m_20182_(), 4)); chain.remove(target); while (chain.size() > 3) chain.remove(f_19796_.m_188503_(chain.size())); for (LivingEntity next : chain) { hit(next, "lightning", value("damageThunderpealBolt") / 2, true); RelicsNetwork.beam((ServerLevel) m_9236_(), target.m_146892_(), next.m_146892_(), 0xBFE5FF); } } } }
      Relics.burst(m_9236_(), m_20182_()); m_146870_(); }
   /**
    * MISSILE has no case and uses the default color.
    */
   public int color() { return switch (kind()) { case CRIMSON -> 0xFF2828; case ELDRITCH -> 0x4F226F; case CHAOS -> 0x9B3FFF; case BABYLON -> 0xFFDD35; case LUNAR, THUNDER -> 0x44E9FF; case SOUL -> 0x39F28A; default -> 0x4AFF99; }; }
   /**
    * Particle count is motion length times 8, clamped to 1..24, spaced back along the last step:
    * motion 1.5 gives 12 particles .125 of the step apart.
    */
   private void trail() { int color = color(); DustParticleOptions dust = new DustParticleOptions(new Vector3f(((color >> 16) & 255) / 255f, ((color >> 8) & 255) / 255f, (color & 255) / 255f), kind() == Kind.LUNAR ? 1.5f : .8f); Vec3 movement = m_20184_(); int count = Math.min(24, Math.max(1, (int) (movement.m_82553_() * 8))); for (int i = 0; i < count; i++) { Vec3 pos = m_20182_().m_82546_(movement.m_82490_(i / (double) count)); m_9236_().m_7106_(dust, pos.f_82479_, pos.f_82480_, pos.f_82481_, 0, 0, 0); } }
}
