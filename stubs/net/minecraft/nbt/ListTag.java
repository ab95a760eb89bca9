// Stand-in for Minecraft's ListTag (type 9): a list of tags of one type.
package net.minecraft.nbt;

import java.util.*;

public class ListTag extends AbstractList<Tag> implements Tag {
   private final List<Tag> list = new ArrayList<>(); private byte type;
   public byte m_7060_() { return 9; }
   public byte m_7264_() { return type; }
   private Tag check(Tag t) {
      if (t.m_7060_() == 0 || type != 0 && t.m_7060_() != type) throw new UnsupportedOperationException("Trying to add tag of type " + t.m_7060_() + " to list of " + type);
      type = t.m_7060_(); return t;
   }
   public int size() { return list.size(); }
   public Tag get(int i) { return list.get(i); }
   public Tag set(int i, Tag t) { return list.set(i, check(t)); }
   public void add(int i, Tag t) { list.add(i, check(t)); }
   public Tag remove(int i) { Tag t = list.remove(i); if (list.isEmpty()) type = 0; return t; }
   public String m_128778_(int i) { return i < 0 || i >= list.size() ? "" : list.get(i) instanceof StringTag s ? s.v : list.get(i).toString(); }
   public ListTag m_6426_() { ListTag c = new ListTag(); c.type = type; for (Tag t : list) c.list.add(t.m_6426_()); return c; }
   public String toString() { StringJoiner j = new StringJoiner(",", "[", "]"); list.forEach(t -> j.add(t.toString())); return j.toString(); }
}
