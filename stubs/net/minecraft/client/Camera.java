// Stand-in for Minecraft's Camera: position and rotation of the viewer (the local player's eyes).
package net.minecraft.client;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import org.joml.Quaternionf;

public class Camera {
    private Vec3 position = new Vec3(0, 0, 0);
    private float yaw, pitch;
    public Vec3 m_90583_() { return position; }
    /**
     * Copies eye position and angles with no partial-tick interpolation or third-person offset,
     * unlike Minecraft.
     */
    public void setup(Entity entity) { position = entity.m_146892_(); yaw = entity.m_146908_(); pitch = entity.m_146909_(); }
    public Quaternionf rotation() { return new Quaternionf().rotationYXZ(-yaw * (float) Math.PI / 180f, pitch * (float) Math.PI / 180f, 0f); }
}
