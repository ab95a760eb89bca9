// Stand-in for Minecraft's ClientLevel: the client's copy of a level, whose entities mirror their server originals.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public final Map<Entity, Entity> originals = new LinkedHashMap<>();
    public ClientLevel(Level server) { super(server.m_46472_(), true, server.m_141937_(), server.m_151558_(), server.m_9598_()); }
    /**
     * Copies each original's synced data, position and motion directly from the server entity,
     * where Minecraft's client level receives them in packets.
     */
    @Override public void tick() {
        originals.forEach((copy, original) -> {
            if (original.m_213877_()) { copy.m_146870_(); return; }
            copy.m_20088_().assignFrom(original.m_20088_()); copy.m_146884_(original.m_20182_()); copy.m_20256_(original.m_20184_());
        });
        tick(new ArrayList<>(originals.keySet()));
        originals.keySet().removeIf(Entity::m_213877_);
    }
}
