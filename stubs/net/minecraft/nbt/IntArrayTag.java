// Stand-in for Minecraft's IntArrayTag (type 11), used for UUIDs.
package net.minecraft.nbt;

import java.util.Arrays;
import java.util.stream.Collectors;

public final class IntArrayTag implements Tag {
   final int[] v;
   IntArrayTag(int[] v) { this.v = v; }
   public byte m_7060_() { return 11; }
   public IntArrayTag m_6426_() { return new IntArrayTag(v.clone()); }
   public boolean equals(Object o) { return o instanceof IntArrayTag t && Arrays.equals(t.v, v); }
   public int hashCode() { return Arrays.hashCode(v); }
   public String toString() { return Arrays.stream(v).mapToObj(String::valueOf).collect(Collectors.joining(",", "[I;", "]")); }
}
