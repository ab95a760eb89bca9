// Stand-in for Minecraft's StringTag (type 8).
package net.minecraft.nbt;

import java.util.Objects;

public final class StringTag implements Tag {
   final String v;
   private StringTag(String v) { this.v = Objects.requireNonNull(v, "Null string not allowed"); }
   public static StringTag m_129297_(String s) { return new StringTag(s); }
   public byte m_7060_() { return 8; }
   public StringTag m_6426_() { return this; }
   public boolean equals(Object o) { return o instanceof StringTag t && t.v.equals(v); }
   public int hashCode() { return v.hashCode(); }
   public String toString() { return quote(v); }
   static String quote(String s) {
      StringBuilder b = new StringBuilder(" "); char q = 0;
      for (char c : s.toCharArray()) {
         if (c == '\\') b.append('\\');
         else if (c == '"' || c == '\'') { if (q == 0) q = c == '"' ? '\'' : '"'; if (q == c) b.append('\\'); }
         b.append(c);
      }
      if (q == 0) q = '"';
      b.setCharAt(0, q); return b.append(q).toString();
   }
}
