// Stand-in for Minecraft's AttributeInstance: an entity's base value plus modifiers, computed as vanilla.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import static net.minecraft.world.entity.ai.attributes.AttributeModifier.Operation.*;

public class AttributeInstance {
   private final Attribute attribute; private double base; private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();
   public AttributeInstance(Attribute attribute) { this.attribute = attribute; base = attribute.def; }
   public void m_22100_(double v) { base = v; }
   public AttributeModifier m_22111_(UUID id) { return modifiers.get(id); }
   public void m_22118_(AttributeModifier m) { if (modifiers.putIfAbsent(m.id, m) != null) throw new IllegalArgumentException("Modifier is already applied on this attribute!"); }
   public void m_22120_(UUID id) { modifiers.remove(id); }
   public double m_22135_() {
      double b = base;
      for (AttributeModifier m : modifiers.values()) if (m.operation == ADDITION) b += m.amount;
      double v = b;
      for (AttributeModifier m : modifiers.values()) if (m.operation == MULTIPLY_BASE) v += b * m.amount;
      for (AttributeModifier m : modifiers.values()) if (m.operation == MULTIPLY_TOTAL) v *= 1 + m.amount;
      return attribute.m_6740_(v);
   }
}
