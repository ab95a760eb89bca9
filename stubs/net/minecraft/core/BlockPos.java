// Stand-in for Minecraft's BlockPos: a block position, packed to a long as 26/12/26 bits (x/y/z).
package net.minecraft.core;

import java.util.Iterator;

public class BlockPos extends Vec3i {
   public BlockPos(int x, int y, int z) { super(x, y, z); }
   public static BlockPos m_274446_(Position p) { return new BlockPos((int) Math.floor(p.m_7096_()), (int) Math.floor(p.m_7098_()), (int) Math.floor(p.m_7094_())); }
   public long m_121878_() { return ((long) x & 0x3FFFFFFL) << 38 | ((long) y & 0xFFFL) | ((long) z & 0x3FFFFFFL) << 12; }
   public static BlockPos m_122022_(long l) { return new BlockPos((int) (l >> 38), (int) (l << 52 >> 52), (int) (l << 26 >> 38)); }
   /**
    * Always builds a new position, where Minecraft returns this one for a zero offset.
    */
   public BlockPos m_7918_(int dx, int dy, int dz) { return new BlockPos(x + dx, y + dy, z + dz); }
   public BlockPos m_6630_(int n) { return m_7918_(0, n, 0); }
   public BlockPos m_7495_() { return m_7918_(0, -1, 0); }
   public BlockPos m_7949_() { return this; }
   public static Iterable<BlockPos> m_121940_(BlockPos a, BlockPos b) {
      int x0 = Math.min(a.x, b.x), y0 = Math.min(a.y, b.y), z0 = Math.min(a.z, b.z), w = Math.max(a.x, b.x) - x0 + 1, h = Math.max(a.y, b.y) - y0 + 1, n = w * h * (Math.max(a.z, b.z) - z0 + 1);
      return () -> new Iterator<>() {
         final MutableBlockPos p = new MutableBlockPos(); int i;
         public boolean hasNext() { return i < n; }
         public BlockPos next() { p.x = x0 + i % w; p.y = y0 + i / w % h; p.z = z0 + i / w / h; i++; return p; }
      };
   }
   public static class MutableBlockPos extends BlockPos {
      public MutableBlockPos() { super(0, 0, 0); }
      public BlockPos m_7949_() { return new BlockPos(x, y, z); }
   }
}
