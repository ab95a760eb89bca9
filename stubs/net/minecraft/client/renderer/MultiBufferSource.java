// Stand-in for Minecraft's MultiBufferSource: vertex buffers by render type; Recorder keeps the vertices drawn.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.*;
import net.minecraft.resources.ResourceLocation;
import org.joml.*;

public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType type);

    record Vertex(Vector3f position, float red, float green, float blue, float alpha, float u, float v, int overlay, int light, Vector3f normal, ResourceLocation texture) {}

    class Recorder implements MultiBufferSource {
        public final List<Vertex> vertices = new ArrayList<>();
        @Override public VertexConsumer m_6299_(RenderType type) {
            return new VertexConsumer() {
                Vector3f position = new Vector3f(), normal = new Vector3f(); float red = 1, green = 1, blue = 1, alpha = 1, u, v; int overlay, light;
                @Override public VertexConsumer m_252986_(Matrix4f matrix, float x, float y, float z) { position = matrix.transformPosition(new Vector3f(x, y, z)); return this; }
                @Override public VertexConsumer m_85950_(float r, float g, float b, float a) { red = r; green = g; blue = b; alpha = a; return this; }
                @Override public VertexConsumer m_7421_(float u, float v) { this.u = u; this.v = v; return this; }
                @Override public VertexConsumer m_86008_(int overlay) { this.overlay = overlay; return this; }
                @Override public VertexConsumer m_85969_(int light) { this.light = light; return this; }
                @Override public VertexConsumer m_252939_(Matrix3f matrix, float x, float y, float z) { normal = matrix.transform(new Vector3f(x, y, z)); return this; }
                // Keeps each finished vertex in the list rather than writing it to a buffer for
                // drawing, as Minecraft's consumers do.
                @Override public void m_5752_() { vertices.add(new Vertex(position, red, green, blue, alpha, u, v, overlay, light, normal, type.texture())); }
            };
        }
    }
}
