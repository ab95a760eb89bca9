// Stand-in for Minecraft's ClientPacketListener: the client end of the integrated server's connection.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.Projectile;

public class ClientPacketListener implements ClientGamePacketListener {
    private final Minecraft minecraft;
    public ClientPacketListener(Minecraft minecraft) { this.minecraft = minecraft; }
    /**
     * Builds the copy from the server entity itself through saved NBT, unlike Minecraft, whose
     * add-entity packet carries only id, type, position, rotation and motion.
     */
    @Override public void m_5620_(ClientboundAddEntityPacket packet) {
        ClientLevel level = minecraft.f_91073_; Entity original = packet.entity();
        if (level == null || level.m_46472_() != original.m_9236_().m_46472_() || level.originals.containsValue(original)) return;
        Entity copy = original.m_6095_().m_20615_(level);
        if (copy == null) return;
        copy.m_20258_(original.m_20240_(new CompoundTag())); copy.m_20234_(original.m_19879_());
        copy.m_20088_().assignFrom(original.m_20088_());
        Entity owner = copy instanceof Projectile ? ((Projectile) original).m_19749_() : null;
        if (owner != null) for (Entity entity : level.entities) if (entity.m_19879_() == owner.m_19879_()) ((Projectile) copy).m_5602_(entity);
        level.m_7967_(copy); level.originals.put(copy, original);
    }
    @Override public void m_5527_(ClientboundSetEntityMotionPacket packet) {
        if (minecraft.f_91073_ != null) for (Entity entity : minecraft.f_91073_.entities) if (entity.m_19879_() == packet.id()) entity.m_20256_(packet.motion());
    }
}
