// Stand-in for Minecraft's Potions: vanilla potions, registered under minecraft ids.
package net.minecraft.world.item.alchemy;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * These potions carry names but no mob effects, unlike the game's.
 */
public class Potions {
    public static final Potion f_43598_ = register("empty");
    public static final Potion f_43599_ = register("water");
    public static final Potion f_43612_ = register("swiftness");
    public static final Potion f_43614_ = register("strength");

    private static Potion register(String name) { Potion p = new Potion(name); ForgeRegistries.POTIONS.register(new ResourceLocation("minecraft", name), p); return p; }
}
