// Stand-in for Minecraft's CompoundTag (type 10): named tags with typed getters that default like vanilla.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag implements Tag {
   private final Map<String, Tag> tags = new HashMap<>();
   public byte m_7060_() { return 10; }
   public CompoundTag m_6426_() { CompoundTag c = new CompoundTag(); tags.forEach((k, v) -> c.tags.put(k, v.m_6426_())); return c; }
   /**
    * A null value throws NullPointerException here, unlike Minecraft, which throws
    * IllegalArgumentException naming the key.
    */
   public Tag m_128365_(String k, Tag v) { return tags.put(k, Objects.requireNonNull(v)); }
   public void m_128379_(String k, boolean v) { tags.put(k, new NumericTag(1, (byte) (v ? 1 : 0))); }
   public void m_128405_(String k, int v) { tags.put(k, new NumericTag(3, v)); }
   public void m_128356_(String k, long v) { tags.put(k, new NumericTag(4, v)); }
   public void m_128350_(String k, float v) { tags.put(k, new NumericTag(5, v)); }
   public void m_128347_(String k, double v) { tags.put(k, new NumericTag(6, v)); }
   public void m_128359_(String k, String v) { tags.put(k, StringTag.m_129297_(v)); }
   public void m_128362_(String k, UUID u) { long m = u.getMostSignificantBits(), l = u.getLeastSignificantBits(); tags.put(k, new IntArrayTag(new int[]{(int) (m >> 32), (int) m, (int) (l >> 32), (int) l})); }
   public boolean m_128441_(String k) { return tags.containsKey(k); }
   public boolean m_128425_(String k, int type) { Tag t = tags.get(k); int id = t == null ? 0 : t.m_7060_(); return id == type || type == 99 && id >= 1 && id <= 6; }
   private NumericTag num(String k) { return m_128425_(k, 99) ? (NumericTag) tags.get(k) : new NumericTag(3, 0); }
   public int m_128451_(String k) { return num(k).i(); }
   public long m_128454_(String k) { return num(k).l(); }
   public float m_128457_(String k) { return num(k).v.floatValue(); }
   public double m_128459_(String k) { return num(k).v.doubleValue(); }
   public boolean m_128471_(String k) { return (byte) num(k).i() != 0; }
   public String m_128461_(String k) { return tags.get(k) instanceof StringTag s ? s.v : ""; }
   public CompoundTag m_128469_(String k) { return tags.get(k) instanceof CompoundTag c ? c : new CompoundTag(); }
   public ListTag m_128437_(String k, int type) { return tags.get(k) instanceof ListTag l && (l.isEmpty() || l.m_7264_() == type) ? l : new ListTag(); }
   public boolean m_128403_(String k) { return tags.get(k) instanceof IntArrayTag a && a.v.length == 4; }
   public UUID m_128342_(String k) {
      if (!m_128403_(k)) throw new IllegalArgumentException("Expected UUID-Tag to be of type IntArrayTag with 4 ints, got " + tags.get(k));
      int[] a = ((IntArrayTag) tags.get(k)).v; return new UUID((long) a[0] << 32 | a[1] & 0xFFFFFFFFL, (long) a[2] << 32 | a[3] & 0xFFFFFFFFL);
   }
   public void m_128473_(String k) { tags.remove(k); }
   public boolean equals(Object o) { return o instanceof CompoundTag c && c.tags.equals(tags); }
   public int hashCode() { return tags.hashCode(); }
   public String toString() {
      StringJoiner j = new StringJoiner(",", "{", "}");
      for (String k : new TreeSet<>(tags.keySet())) j.add((k.matches("[A-Za-z0-9._+-]+") ? k : StringTag.quote(k)) + ":" + tags.get(k));
      return j.toString();
   }
}
