// Stand-in for Minecraft's Packet: a message that a listener handles.
package net.minecraft.network.protocol;

import net.minecraft.network.PacketListener;

public interface Packet<T extends PacketListener> { void m_5797_(T handler); }
