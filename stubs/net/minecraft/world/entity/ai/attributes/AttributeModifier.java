// Stand-in for Minecraft's AttributeModifier: an id'd amount applied by an operation.
package net.minecraft.world.entity.ai.attributes;

import java.util.UUID;

public class AttributeModifier {
   final UUID id; final double amount; final Operation operation;
   /**
    * The name is dropped, unlike Minecraft's modifier, which returns it from getName.
    */
   public AttributeModifier(UUID id, String name, double amount, Operation operation) { this.id = id; this.amount = amount; this.operation = operation; }
   public double m_22218_() { return amount; }
   public enum Operation { ADDITION, MULTIPLY_BASE, MULTIPLY_TOTAL }
}
