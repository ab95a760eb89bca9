// Stand-in for Minecraft's MobEffect: an effect type with its category and colour.
package net.minecraft.world.effect;

public class MobEffect {
   private final MobEffectCategory category; final int color;
   public MobEffect(MobEffectCategory category, int color) { this.category = category; this.color = color; }
   public boolean m_19486_() { return category == MobEffectCategory.BENEFICIAL; }
   public boolean m_8093_() { return false; }
}
