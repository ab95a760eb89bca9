// Stand-in for Minecraft's numeric NBT tags (byte 1, short 2, int 3, long 4, float 5, double 6), one class keyed by type id.
package net.minecraft.nbt;

public final class NumericTag implements Tag {
   final byte id; final Number v;
   NumericTag(int id, Number v) { this.id = (byte) id; this.v = v; }
   public byte m_7060_() { return id; }
   public NumericTag m_6426_() { return this; }
   int i() { return id >= 5 ? (int) Math.floor(v.doubleValue()) : v.intValue(); }
   long l() { return id >= 5 ? (long) Math.floor(v.doubleValue()) : v.longValue(); }
   public boolean equals(Object o) { return o instanceof NumericTag t && t.id == id && t.v.equals(v); }
   public int hashCode() { return v.hashCode(); }
   public String toString() { return id == 3 ? v.toString() : v + "?bs?Lfd".substring(id, id + 1); }
}
