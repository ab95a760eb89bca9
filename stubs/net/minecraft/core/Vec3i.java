// Stand-in for Minecraft's Vec3i: an integer 3D vector.
package net.minecraft.core;

public class Vec3i implements Comparable<Vec3i> {
   protected int x, y, z;
   public Vec3i(int x, int y, int z) { this.x = x; this.y = y; this.z = z; }
   public int m_123341_() { return x; }
   public int m_123342_() { return y; }
   public int m_123343_() { return z; }
   public boolean equals(Object o) { return o instanceof Vec3i v && v.x == x && v.y == y && v.z == z; }
   public int hashCode() { return (y + z * 31) * 31 + x; }
   public int compareTo(Vec3i o) { return y != o.y ? y - o.y : z != o.z ? z - o.z : x - o.x; }
   public String toString() { return getClass().getSimpleName() + "{x=" + x + ", y=" + y + ", z=" + z + "}"; }
}
