// Stand-in for Minecraft's ServerGamePacketListenerImpl: a player's connection; sent packets are handed to the client's listener.
package net.minecraft.server.network;

import net.minecraft.network.PacketListener;
import net.minecraft.network.protocol.Packet;

public class ServerGamePacketListenerImpl {
   public PacketListener receiver;
   /**
    * The packet is handled at once, with no encoding, and it is dropped while receiver is null.
    */
   @SuppressWarnings({"unchecked", "rawtypes"}) public void m_9829_(Packet<?> packet) { if (receiver != null) ((Packet) packet).m_5797_(receiver); }
}
