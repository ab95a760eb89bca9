// Stand-in for Minecraft's ClientGamePacketListener: the client's handler of game packets.
package net.minecraft.network.protocol.game;

import net.minecraft.network.PacketListener;

public interface ClientGamePacketListener extends PacketListener {
   void m_5620_(ClientboundAddEntityPacket packet);
   void m_5527_(ClientboundSetEntityMotionPacket packet);
}
