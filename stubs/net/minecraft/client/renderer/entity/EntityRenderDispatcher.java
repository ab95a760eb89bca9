// Stand-in for Minecraft's EntityRenderDispatcher: the renderers by entity type and the camera orientation.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.Camera;
import net.minecraft.world.entity.EntityType;
import org.joml.Quaternionf;

public class EntityRenderDispatcher {
    public final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();
    private final Camera camera;
    public EntityRenderDispatcher(Camera camera) { this.camera = camera; }
    public Quaternionf m_253208_() { return camera.rotation(); }
}
