// Stand-in for Minecraft's Entity: position, motion, rotation, size from its type, ids, saved data, teleport across levels.
package net.minecraft.world.entity;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.*;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.portal.PortalInfo;
import net.minecraft.world.phys.*;
import net.minecraftforge.common.util.ITeleporter;

public abstract class Entity {
   private static final AtomicInteger IDS = new AtomicInteger();
   private final EntityType<?> type; private Level level; private int id = IDS.incrementAndGet(), air = 300, fire; private UUID uuid = UUID.randomUUID();
   private Vec3 pos = Vec3.f_82478_, motion = Vec3.f_82478_; private float yRot, xRot; private boolean removed, shift, noGravity; private CompoundTag persistent;
   public Entity vehicle; public float f_19789_; public int f_19797_, f_19802_; public boolean f_19864_;
   protected final RandomSource f_19796_ = RandomSource.m_216327_(); protected final SynchedEntityData f_19804_ = new SynchedEntityData(this);
   public Entity(EntityType<?> type, Level level) { this.type = type; this.level = level; m_8097_(); }
   protected abstract void m_8097_();
   protected abstract void m_7380_(CompoundTag tag);
   protected abstract void m_7378_(CompoundTag tag);
   /**
    * Fire here only counts down. Minecraft's entity base tick also deals 1 fire damage every 20
    * ticks while burning outside lava, unless the entity is immune to fire. It also handles
    * portals and water state.
    */
   public void m_8119_() { if (fire > 0) fire--; if (pos.f_82480_ < level.m_141937_() - 64) m_6088_(); }
   protected void m_6088_() { m_146870_(); }
   public EntityType<?> m_6095_() { return type; }
   public Level m_9236_() { return level; }
   public void m_284535_(Level level) { this.level = level; }
   public int m_19879_() { return id; }
   public void m_20234_(int id) { this.id = id; }
   public UUID m_20148_() { return uuid; }
   public SynchedEntityData m_20088_() { return f_19804_; }
   public RandomSource m_217043_() { return f_19796_; }
   public DamageSources m_269291_() { return level.m_269111_(); }
   public boolean m_6469_(DamageSource source, float amount) { return false; }
   public boolean m_213877_() { return removed; }
   public void m_146870_() { removed = true; }
   public boolean m_6084_() { return !removed; }
   public boolean m_5833_() { return false; }
   public boolean m_6072_() { return true; }
   public boolean m_6144_() { return shift; }
   public void m_20260_(boolean shift) { this.shift = shift; }
   public boolean m_20159_() { return vehicle != null; }
   public void m_8127_() { vehicle = null; }
   public void m_20242_(boolean noGravity) { this.noGravity = noGravity; }
   public int m_20146_() { return air; }
   public void m_20301_(int air) { this.air = air; }
   public void m_20254_(int seconds) { fire = Math.max(fire, seconds * 20); }
   public boolean m_6060_() { return fire > 0; }
   public void m_20095_() { fire = 0; }
   public Vec3 m_20182_() { return pos; }
   public double m_20185_() { return pos.f_82479_; }
   public double m_20186_() { return pos.f_82480_; }
   public double m_20189_() { return pos.f_82481_; }
   public BlockPos m_20183_() { return BlockPos.m_274446_(pos); }
   public void m_6034_(double x, double y, double z) { pos = new Vec3(x, y, z); }
   public void m_146884_(Vec3 p) { pos = p; }
   public void m_7678_(double x, double y, double z, float yRot, float xRot) { m_6034_(x, y, z); this.yRot = yRot % 360; this.xRot = Math.max(-90, Math.min(90, xRot)) % 360; }
   public void m_6021_(double x, double y, double z) { m_7678_(x, y, z, yRot, xRot); }
   public float m_146908_() { return yRot; }
   public float m_146909_() { return xRot; }
   public void m_146922_(float yRot) { this.yRot = yRot; }
   public void m_146926_(float xRot) { this.xRot = xRot; }
   public Vec3 m_20184_() { return motion; }
   public void m_20256_(Vec3 motion) { this.motion = motion; }
   public void m_20334_(double x, double y, double z) { motion = new Vec3(x, y, z); }
   public float m_20206_() { return type.m_20679_(); }
   public AABB m_20191_() { double w = type.m_20678_() / 2.0; return new AABB(pos.m_82520_(-w, 0, -w), pos.m_82520_(w, m_20206_(), w)); }
   public float m_20192_() { return .85f * m_20206_(); }
   public Vec3 m_146892_() { return pos.m_82520_(0, m_20192_(), 0); }
   public Vec3 m_20154_() { double y = Math.toRadians(yRot), x = Math.toRadians(xRot); return new Vec3(-Math.sin(y) * Math.cos(x), -Math.sin(x), Math.cos(y) * Math.cos(x)); }
   /**
    * partialTicks is ignored, so the ray starts at the current eye position. Minecraft uses it to
    * interpolate the eye position and view direction between the previous and current tick.
    */
   public HitResult m_19907_(double distance, float partialTicks, boolean fluids) { Vec3 eye = m_146892_(); return level.m_45547_(new ClipContext(eye, eye.m_82549_(m_20154_().m_82490_(distance)), ClipContext.Block.OUTLINE, fluids ? ClipContext.Fluid.ANY : ClipContext.Fluid.NONE, this)); }
   public double m_20238_(Vec3 p) { return pos.m_82557_(p); }
   public double m_20280_(Entity e) { return m_20238_(e.pos); }
   public float m_20270_(Entity e) { return (float) Math.sqrt(m_20280_(e)); }
   public CompoundTag getPersistentData() { if (persistent == null) persistent = new CompoundTag(); return persistent; }
   public Packet<ClientGamePacketListener> m_5654_() { return new ClientboundAddEntityPacket(this); }
   private static CompoundTag vec(Vec3 v) { CompoundTag t = new CompoundTag(); t.m_128347_("x", v.f_82479_); t.m_128347_("y", v.f_82480_); t.m_128347_("z", v.f_82481_); return t; }
   private static Vec3 vec(CompoundTag t) { return new Vec3(t.m_128459_("x"), t.m_128459_("y"), t.m_128459_("z")); }
   /**
    * Pos and Motion are written as compounds of x, y and z, and rotation as YRot and XRot.
    * Minecraft writes lists named Pos, Motion and Rotation. Fire time, on-ground and other flags
    * are not saved here.
    */
   public CompoundTag m_20240_(CompoundTag tag) {
      tag.m_128365_("Pos", vec(pos)); tag.m_128365_("Motion", vec(motion)); tag.m_128350_("YRot", yRot); tag.m_128350_("XRot", xRot); tag.m_128350_("FallDistance", f_19789_);
      tag.m_128405_("Air", air); tag.m_128379_("NoGravity", noGravity); tag.m_128362_("UUID", uuid); if (persistent != null) tag.m_128365_("ForgeData", persistent.m_6426_());
      m_7380_(tag); return tag;
   }
   public void m_20258_(CompoundTag tag) {
      pos = vec(tag.m_128469_("Pos")); motion = vec(tag.m_128469_("Motion")); yRot = tag.m_128457_("YRot"); xRot = tag.m_128457_("XRot"); f_19789_ = tag.m_128457_("FallDistance");
      air = tag.m_128451_("Air"); noGravity = tag.m_128471_("NoGravity"); if (tag.m_128403_("UUID")) uuid = tag.m_128342_("UUID"); if (tag.m_128441_("ForgeData")) persistent = tag.m_128469_("ForgeData");
      m_7378_(tag);
   }
   public Entity changeDimension(ServerLevel dest, ITeleporter teleporter) {
      if (removed || !(level instanceof ServerLevel origin)) return null;
      m_8127_(); PortalInfo info = teleporter.getPortalInfo(this, dest, d -> new PortalInfo(pos, motion, yRot, xRot));
      if (info == null) return null;
      Entity moved = teleporter.placeEntity(this, origin, dest, yRot, portal -> {
         Entity copy = type.m_20615_(dest); if (copy == null) return null;
         copy.m_20258_(m_20240_(new CompoundTag())); copy.m_146884_(info.f_77676_); copy.m_146922_(info.f_77678_); copy.m_20256_(info.f_77677_); dest.m_7967_(copy); return copy;
      });
      m_146870_(); return moved;
   }
   public String toString() { return getClass().getSimpleName() + "[" + id + ", " + pos + "]"; }
}
