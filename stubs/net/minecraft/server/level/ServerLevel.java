// Stand-in for Minecraft's ServerLevel: a server level; spawned entities are announced to its players.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ServerLevel extends Level {
   /**
    * The spawn is fixed at 0, 64, 0, whereas Minecraft reads it from the level data.
    */
   private final MinecraftServer server; private final BlockPos spawn = new BlockPos(0, 64, 0);
   public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, int minY, int maxY) { super(dimension, false, minY, maxY, server.m_206579_()); this.server = server; }
   public MinecraftServer m_7654_() { return server; }
   public long m_46467_() { ServerLevel overworld = server.m_129783_(); return overworld == null || overworld == this ? gameTime : overworld.m_46467_(); }
   public List<ServerPlayer> m_6907_() { return entities.stream().filter(e -> e instanceof ServerPlayer && !e.m_213877_()).map(e -> (ServerPlayer) e).toList(); }
   public Entity m_8791_(UUID id) { for (Entity e : entities) if (!e.m_213877_() && e.m_20148_().equals(id)) return e; return null; }
   public BlockPos m_220360_() { return spawn; }
   /**
    * Only the raining flag is kept, whereas Minecraft also applies the clear and weather durations
    * and thundering.
    */
   public void m_8606_(int clearTime, int weatherTime, boolean raining, boolean thundering) { this.raining = raining; }
   public <T extends ParticleOptions> int m_8767_(T options, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
      particles.add(new Particle(options, x, y, z)); return (int) m_6907_().stream().filter(p -> p.m_20238_(new Vec3(x, y, z)) < 32 * 32).count();
   }
   public boolean m_7967_(Entity e) {
      if (!super.m_7967_(e)) return false;
      if (!(e instanceof Player)) for (ServerPlayer p : m_6907_()) p.f_8906_.m_9829_(e.m_5654_());
      return true;
   }
}
