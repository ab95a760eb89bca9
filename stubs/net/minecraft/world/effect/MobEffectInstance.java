// Stand-in for Minecraft's MobEffectInstance: an effect with duration (ticks) and amplifier.
package net.minecraft.world.effect;

public class MobEffectInstance {
   private final MobEffect effect; private int duration, amplifier;
   public MobEffectInstance(MobEffect effect, int duration) { this(effect, duration, 0); }
   public MobEffectInstance(MobEffect effect, int duration, int amplifier) { this.effect = effect; this.duration = duration; this.amplifier = amplifier; }
   public MobEffect m_19544_() { return effect; }
   /**
    * Only counts down. Minecraft's tick also applies the effect, so no effect acts here.
    */
   public boolean tick() { return --duration > 0; }
   public boolean m_19558_(MobEffectInstance o) {
      if (o.amplifier > amplifier) { amplifier = o.amplifier; duration = o.duration; return true; }
      if (o.amplifier == amplifier && o.duration > duration) { duration = o.duration; return true; }
      return false;
   }
}
