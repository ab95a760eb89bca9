// Stand-in for Minecraft's ClipContext: a ray from one point to another and what stops it.
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class ClipContext {
   public final Vec3 from, to; public final Fluid fluid;
   /**
    * Drops block and entity, which Minecraft's clip uses for shapes.
    */
   public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, Entity entity) { this.from = from; this.to = to; this.fluid = fluid; }
   public enum Block { COLLIDER, OUTLINE }
   public enum Fluid { NONE, SOURCE_ONLY, ANY }
}
