// Stand-in for Minecraft's RenderType: a render state, here just the texture it binds.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public record RenderType(ResourceLocation texture) {
    public static RenderType m_110473_(ResourceLocation texture) { return new RenderType(texture); }
}
