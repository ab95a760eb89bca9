// Stand-in for Minecraft's Attributes: the vanilla attributes living entities have, registered under minecraft ids.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Attributes {
   /**
    * The speed default here is the double .7, while Minecraft widens the float 0.7F, a slightly
    * smaller value.
    */
   public static final Attribute f_22276_ = r("generic.max_health", 20, 1, 1024), f_22278_ = r("generic.knockback_resistance", 0, 0, 1),
      f_22279_ = r("generic.movement_speed", .7, 0, 1024), f_22281_ = r("generic.attack_damage", 2, 0, 2048);
   private static Attribute r(String path, double def, double min, double max) {
      Attribute a = new Attribute("attribute.name." + path, def, min, max); ForgeRegistries.ATTRIBUTES.register(new ResourceLocation("minecraft", path), a); return a;
   }
}
