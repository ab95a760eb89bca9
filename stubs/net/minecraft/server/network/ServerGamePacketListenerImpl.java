// Stand-in for Minecraft's ServerGamePacketListenerImpl: a player's connection; sent packets are kept and handed to the client's listener.
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.PacketListener;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerPlayer;

public class ServerGamePacketListenerImpl {
   public final ServerPlayer player; public final List<Packet<?>> sent = new ArrayList<>(); public PacketListener receiver;
   public ServerGamePacketListenerImpl(ServerPlayer player) { this.player = player; }
   @SuppressWarnings({"unchecked", "rawtypes"}) public void m_9829_(Packet<?> packet) { sent.add(packet); if (receiver != null) ((Packet) packet).m_5797_(receiver); }
}
