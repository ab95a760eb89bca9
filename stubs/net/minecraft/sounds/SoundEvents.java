// Stand-in for Minecraft's SoundEvents: the vanilla sounds the mod plays, registered under minecraft ids.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class SoundEvents {
   public static final SoundEvent f_11676_ = r("item.armor.equip_gold"), f_11852_ = r("entity.enderman.teleport"), f_11871_ = r("entity.experience_orb.pickup"), f_11913_ = r("entity.generic.explode");
   private static SoundEvent r(String path) { SoundEvent s = SoundEvent.m_262824_(new ResourceLocation("minecraft", path)); ForgeRegistries.SOUND_EVENTS.register(new ResourceLocation("minecraft", path), s); return s; }
}
