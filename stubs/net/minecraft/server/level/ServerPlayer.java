// Stand-in for Minecraft's ServerPlayer: a server player with connection, game mode, advancements and teleport across levels.
package net.minecraft.server.level;

import net.minecraft.server.*;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.portal.PortalInfo;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.ITeleporter;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class ServerPlayer extends Player {
   public final MinecraftServer f_8924_; public ServerGamePacketListenerImpl f_8906_; private final PlayerAdvancements advancements;
   public ServerPlayer(MinecraftServer server, ServerLevel level) { super(EntityType.f_20532_, level); f_8924_ = server; f_8906_ = new ServerGamePacketListenerImpl(); advancements = new PlayerAdvancements(this); }
   public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); }
   public PlayerAdvancements m_8960_() { return advancements; }
   public void m_143403_(GameType mode) { gameMode = mode; }
   public void m_8999_(ServerLevel target, double x, double y, double z, float yRot, float xRot) {
      m_8127_(); ServerLevel from = m_284548_();
      if (target != from) { from.entities.remove(this); target.m_7967_(this); }
      m_7678_(x, y, z, yRot, xRot);
      if (target != from) MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(this, from.m_46472_(), target.m_46472_()));
   }
   /**
    * No EntityTravelToDimensionEvent is posted first, so nothing can cancel the change, unlike
    * Forge's ServerPlayer.
    */
   public Entity changeDimension(ServerLevel dest, ITeleporter teleporter) {
      PortalInfo info = teleporter.getPortalInfo(this, dest, d -> new PortalInfo(m_20182_(), m_20184_(), m_146908_(), m_146909_()));
      return info == null ? null : teleporter.placeEntity(this, m_284548_(), dest, m_146908_(), portal -> { m_8999_(dest, info.f_77676_.f_82479_, info.f_77676_.f_82480_, info.f_77676_.f_82481_, info.f_77678_, info.f_77679_); return this; });
   }
}
