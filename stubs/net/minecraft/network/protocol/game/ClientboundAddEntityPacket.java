// Stand-in for Minecraft's ClientboundAddEntityPacket: spawns an entity on the client (integrated server: carries the entity).
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;

public record ClientboundAddEntityPacket(Entity entity) implements Packet<ClientGamePacketListener> {
   public void m_5797_(ClientGamePacketListener handler) { handler.m_5620_(this); }
}
