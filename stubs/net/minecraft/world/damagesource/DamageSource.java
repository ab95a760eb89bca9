// Stand-in for Minecraft's DamageSource: a damage type with its direct and causing entities.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
   private final Holder<DamageType> type; private final Entity direct, causing;
   public DamageSource(Holder<DamageType> type, Entity direct, Entity causing) { this.type = type; this.direct = direct; this.causing = causing; }
   public DamageSource(Holder<DamageType> type, Entity entity) { this(type, entity, entity); }
   public Entity m_7639_() { return causing; }
   public Entity m_7640_() { return direct; }
   public boolean m_269533_(TagKey<DamageType> tag) { return type.m_203656_(tag); }
   public boolean m_276093_(ResourceKey<DamageType> key) { return type.m_203565_(key); }
}
