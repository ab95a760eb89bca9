// Stand-in for Forge's ForgeMod: the attributes Forge adds, such as block reach.
package net.minecraftforge.common;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ForgeMod {
    public static final RegistryObject<Attribute> BLOCK_REACH = attribute("block_reach", new Attribute("forge.block_reach", 4.5D, 0.0D, 1024.0D));

    /**
     * Registers as soon as the class loads, not during the registry event as Forge's deferred
     * registration does.
     */
    private static RegistryObject<Attribute> attribute(String path, Attribute attribute) {
        ResourceLocation id = new ResourceLocation("forge", path);
        ForgeRegistries.ATTRIBUTES.register(id, attribute);
        return RegistryObject.create(id, ForgeRegistries.ATTRIBUTES);
    }
}
