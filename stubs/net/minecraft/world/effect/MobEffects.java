// Stand-in for Minecraft's MobEffects: vanilla effects, registered under minecraft ids.
package net.minecraft.world.effect;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;
import static net.minecraft.world.effect.MobEffectCategory.*;

public class MobEffects {
   /**
    * Only these effects exist here. None carries the attribute modifiers that Minecraft's speed,
    * slowness, mining fatigue or weakness add to the entity.
    */
   public static final MobEffect f_19596_ = r("speed", BENEFICIAL, 8171462), f_19597_ = r("slowness", HARMFUL, 5926017), f_19599_ = r("mining_fatigue", HARMFUL, 4866583),
      f_19601_ = i("instant_health", BENEFICIAL, 16262179), f_19602_ = i("instant_damage", HARMFUL, 4393481), f_19604_ = r("nausea", HARMFUL, 5578058),
      f_19605_ = r("regeneration", BENEFICIAL, 13458603), f_19606_ = r("resistance", BENEFICIAL, 10044730), f_19607_ = r("fire_resistance", BENEFICIAL, 14981690),
      f_19610_ = r("blindness", HARMFUL, 2039587), f_19613_ = r("weakness", HARMFUL, 4738376), f_19614_ = r("poison", HARMFUL, 5149489), f_19615_ = r("wither", HARMFUL, 3484199);
   private static MobEffect r(String path, MobEffectCategory category, int color) { return reg(path, new MobEffect(category, color)); }
   private static MobEffect i(String path, MobEffectCategory category, int color) { return reg(path, new MobEffect(category, color) { public boolean m_8093_() { return true; } }); }
   private static MobEffect reg(String path, MobEffect e) { ForgeRegistries.MOB_EFFECTS.register(new ResourceLocation("minecraft", path), e); return e; }
}
