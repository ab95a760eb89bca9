// Stand-in for Minecraft's Attribute (and RangedAttribute): a default value and the range values are clamped to.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
   final String descriptionId; final double def, min, max;
   public Attribute(String descriptionId, double def) { this(descriptionId, def, -Double.MAX_VALUE, Double.MAX_VALUE); }
   public Attribute(String descriptionId, double def, double min, double max) { this.descriptionId = descriptionId; this.def = def; this.min = min; this.max = max; }
   public double m_6740_(double v) { return Double.isNaN(v) ? min : Math.max(min, Math.min(max, v)); }
}
