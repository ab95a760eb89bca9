// Stand-in for Minecraft's Level: blocks (air where none), entities, time, weather, border, ray clip, explosions, particles, sounds.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.Predicate;
import net.minecraft.core.*;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.phys.*;

public abstract class Level {
   public static final ResourceKey<Level> f_46428_ = key("overworld"), f_46429_ = key("the_nether"), f_46430_ = key("the_end");
   public record Particle(ParticleOptions options, double x, double y, double z) {}
   public record Sound(SoundEvent sound, double x, double y, double z) {}
   public enum ExplosionInteraction { NONE, BLOCK, MOB, TNT }
   public final RandomSource f_46441_ = RandomSource.m_216327_(); public final boolean f_46443_;
   public final List<Entity> entities = new ArrayList<>(); public final List<Particle> particles = new ArrayList<>(); public final List<Sound> sounds = new ArrayList<>(); public final List<Explosion> explosions = new ArrayList<>();
   private final ResourceKey<Level> dimension; private final int minY, maxY; private final RegistryAccess access; private final DamageSources damageSources;
   private final Map<BlockPos, BlockState> blocks = new HashMap<>(); private final WorldBorder border = new WorldBorder();
   protected long gameTime; protected boolean raining;
   protected Level(ResourceKey<Level> dimension, boolean clientSide, int minY, int maxY, RegistryAccess access) { this.dimension = dimension; f_46443_ = clientSide; this.minY = minY; this.maxY = maxY; this.access = access; damageSources = new DamageSources(access); }
   private static ResourceKey<Level> key(String path) { return ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("minecraft", path)); }
   public ResourceKey<Level> m_46472_() { return dimension; }
   public RegistryAccess m_9598_() { return access; }
   public DamageSources m_269111_() { return damageSources; }
   public MinecraftServer m_7654_() { return null; }
   public int m_141937_() { return minY; }
   public int m_151558_() { return maxY; }
   public long m_46467_() { return gameTime; }
   public boolean m_46471_() { return raining; }
   public WorldBorder m_6857_() { return border; }
   private boolean outside(BlockPos p) { return p.m_123342_() < minY || p.m_123342_() >= maxY; }
   public boolean m_46805_(BlockPos p) { return !outside(p); }
   public ChunkAccess m_46865_(BlockPos p) { return new ChunkAccess(); }
   /**
    * Gives plain air wherever nothing is set, outside the height range too; Minecraft gives void
    * air outside that range.
    */
   public BlockState m_8055_(BlockPos p) { return blocks.getOrDefault(p, Blocks.f_50016_.m_49966_()); }
   /**
    * Returns true even when the same state was already there; Minecraft's returns false then, and
    * also updates neighbours and clients.
    */
   public boolean m_46597_(BlockPos p, BlockState state) {
      if (outside(p)) return false;
      if (state.m_60734_() == Blocks.f_50016_) blocks.remove(p); else blocks.put(p.m_7949_(), state);
      return true;
   }
   private boolean any(AABB box, Predicate<BlockState> test) {
      int x0 = (int) Math.floor(box.f_82288_), y0 = (int) Math.floor(box.f_82289_), z0 = (int) Math.floor(box.f_82290_), x1 = (int) Math.ceil(box.f_82291_), y1 = (int) Math.ceil(box.f_82292_), z1 = (int) Math.ceil(box.f_82293_);
      if ((double) (x1 - x0) * (y1 - y0) * (z1 - z0) > blocks.size()) {
         for (Map.Entry<BlockPos, BlockState> e : blocks.entrySet()) { BlockPos p = e.getKey(); if (test.test(e.getValue()) && p.m_123341_() >= x0 && p.m_123341_() < x1 && p.m_123342_() >= y0 && p.m_123342_() < y1 && p.m_123343_() >= z0 && p.m_123343_() < z1) return true; }
         return false;
      }
      for (int x = x0; x < x1; x++) for (int y = y0; y < y1; y++) for (int z = z0; z < z1; z++) if (test.test(m_8055_(new BlockPos(x, y, z)))) return true;
      return false;
   }
   /**
    * Only blocks are checked here; Minecraft's noCollision also counts entity hitboxes and the
    * world border.
    */
   public boolean m_45756_(Entity entity, AABB box) { return !any(box, BlockState::m_280555_); }
   public boolean m_46855_(AABB box) { return any(box, BlockState::liquid); }
   public BlockHitResult m_45547_(ClipContext c) {
      Vec3 a = c.from, d = c.to.m_82546_(a);
      double[] s = {a.f_82479_, a.f_82480_, a.f_82481_}, dir = {d.f_82479_, d.f_82480_, d.f_82481_}, next = new double[3], step = new double[3];
      int[] cell = new int[3], sign = new int[3];
      boolean finite = true;
      for (int i = 0; i < 3; i++) {
         finite &= Double.isFinite(s[i]) && Double.isFinite(dir[i]);
         cell[i] = (int) Math.floor(s[i]); sign[i] = (int) Math.signum(dir[i]); step[i] = sign[i] == 0 ? Double.MAX_VALUE : sign[i] / dir[i];
         next[i] = sign[i] == 0 ? Double.MAX_VALUE : step[i] * (sign[i] > 0 ? 1 - (s[i] - Math.floor(s[i])) : s[i] - Math.floor(s[i]));
      }
      double t = 0;
      while (finite && !(d.m_82556_() == 0)) {
         BlockPos p = new BlockPos(cell[0], cell[1], cell[2]); BlockState state = m_8055_(p);
         // Every stopping block counts as a full cube, hit where the ray enters its cell;
         // Minecraft clips against the block's actual shape.
         if (state.m_280555_() || c.fluid != ClipContext.Fluid.NONE && state.liquid()) return new BlockHitResult(a.m_82549_(d.m_82490_(t)), p, false);
         int i = next[0] < next[1] ? next[0] < next[2] ? 0 : 2 : next[1] < next[2] ? 1 : 2;
         if (next[i] > 1) break;
         t = next[i]; next[i] += step[i]; cell[i] += sign[i];
      }
      return new BlockHitResult(c.to, BlockPos.m_274446_(c.to), true);
   }
   public boolean m_7967_(Entity e) { if (entities.contains(e)) return false; e.m_284535_(this); entities.add(e); return true; }
   public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
      List<T> found = new ArrayList<>();
      for (Entity e : new ArrayList<>(entities)) if (!e.m_213877_() && type.isInstance(e) && e.m_20191_().m_82381_(box) && filter.test(type.cast(e))) found.add(type.cast(e));
      return found;
   }
   public List<? extends Player> m_6907_() { return entities.stream().filter(e -> e instanceof Player && !e.m_213877_()).map(e -> (Player) e).toList(); }
   public void m_7106_(ParticleOptions options, double x, double y, double z, double dx, double dy, double dz) { particles.add(new Particle(options, x, y, z)); }
   public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) { sounds.add(new Sound(sound, x, y, z)); }
   public Explosion m_254849_(Entity source, double x, double y, double z, float power, ExplosionInteraction interaction) { return m_255391_(source, x, y, z, power, false, interaction); }
   public Explosion m_255391_(Entity source, double x, double y, double z, float power, boolean fire, ExplosionInteraction interaction) {
      Explosion explosion = new Explosion(this, source, x, y, z, power); explosions.add(explosion); if (!f_46443_) explosion.explode(); return explosion;
   }
   public void tick() { tick(List.copyOf(entities)); }
   public void tick(List<Entity> snapshot) {
      gameTime++;
      for (Entity e : snapshot) if (e.m_9236_() == this && !e.m_213877_()) { e.f_19797_++; e.m_8119_(); }
      entities.removeIf(Entity::m_213877_);
   }
}
