// Stand-in for Minecraft's SynchedEntityData: an entity's synced values by key; the client mirror copies them with assignFrom.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.Entity;

public class SynchedEntityData {
   private static int next;
   private final Entity entity; private final Map<EntityDataAccessor<?>, Object> values = new HashMap<>();
   public SynchedEntityData(Entity entity) { this.entity = entity; }
   /**
    * The owner is ignored and ids come from one global counter, whereas Minecraft numbers ids per
    * entity class, continuing from its superclass.
    */
   public static synchronized <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> owner, EntityDataSerializer<T> serializer) { return new EntityDataAccessor<>(next++, serializer); }
   public <T> void m_135372_(EntityDataAccessor<T> key, T value) { if (values.putIfAbsent(key, value) != null) throw new IllegalArgumentException("Duplicate id value for " + key.id() + "!"); }
   @SuppressWarnings("unchecked") public <T> T m_135370_(EntityDataAccessor<T> key) { if (!values.containsKey(key)) throw new IllegalArgumentException("Unknown data key " + key.id() + " for " + entity); return (T) values.get(key); }
   public <T> void m_135381_(EntityDataAccessor<T> key, T value) { m_135370_(key); values.put(key, value); }
   public void assignFrom(SynchedEntityData other) { values.putAll(other.values); }
}
