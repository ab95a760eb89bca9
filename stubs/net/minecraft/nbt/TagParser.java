// Stand-in for Minecraft's TagParser: reads SNBT (compounds, lists, int arrays, typed numbers, strings).
package net.minecraft.nbt;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.regex.Pattern;

public class TagParser {
   private static final Pattern INT = Pattern.compile("[-+]?(?:0|[1-9][0-9]*)"), NUM = Pattern.compile("[-+]?(?:[0-9]+[.]?|[0-9]*[.][0-9]+)(?:e[-+]?[0-9]+)?", Pattern.CASE_INSENSITIVE);
   private final String s; private int pos;
   private TagParser(String s) { this.s = s; }
   public static CompoundTag m_129359_(String text) throws CommandSyntaxException {
      TagParser p = new TagParser(text); CompoundTag t = (CompoundTag) p.seq('{', '}', null);
      if (p.more()) throw p.error("Unexpected trailing data");
      return t;
   }
   private CommandSyntaxException error(String m) { return new CommandSyntaxException(m + " at position " + pos + ": " + s.substring(Math.max(0, pos - 10), Math.min(pos, s.length())) + "<--[HERE]"); }
   private boolean more() { while (pos < s.length() && Character.isWhitespace(s.charAt(pos))) pos++; return pos < s.length(); }
   private void expect(char c) throws CommandSyntaxException { if (!more() || s.charAt(pos) != c) throw error("Expected '" + c + "'"); pos++; }
   private String word() throws CommandSyntaxException {
      char q = more() ? s.charAt(pos) : 0; int start = pos;
      if (q != '"' && q != '\'') { while (pos < s.length() && (s.charAt(pos) < 128 && Character.isLetterOrDigit(s.charAt(pos)) || "_-.+".indexOf(s.charAt(pos)) >= 0)) pos++; return s.substring(start, pos); }
      StringBuilder b = new StringBuilder();
      for (pos++; pos < s.length(); ) {
         char c = s.charAt(pos++);
         if (c == q) return b.toString();
         if (c == '\\') { if (pos == s.length() || s.charAt(pos) != q && s.charAt(pos) != '\\') throw error("Invalid escape sequence"); c = s.charAt(pos++); }
         b.append(c);
      }
      throw error("Unclosed quoted string");
   }
   private Tag seq(char open, char close, ListTag list) throws CommandSyntaxException {
      expect(open); CompoundTag t = new CompoundTag();
      while (more() && s.charAt(pos) != close) {
         if (list == null) { String key = word(); if (key.isEmpty()) throw error("Expected key"); expect(':'); t.m_128365_(key, value()); }
         else { Tag v = value(); if (!list.isEmpty() && v.m_7060_() != list.m_7264_()) throw error("Can't insert " + v.m_7060_() + " into list of " + list.m_7264_()); list.add(v); }
         if (!more() || s.charAt(pos) != ',') break;
         pos++; if (!more()) throw error("Expected value");
      }
      expect(close); return list == null ? t : list;
   }
   private Tag value() throws CommandSyntaxException {
      if (!more()) throw error("Expected value");
      char q = s.charAt(pos);
      if (q == '{') return seq('{', '}', null);
      if (q == '[' && pos + 2 < s.length() && s.charAt(pos + 2) == ';' && "\"'".indexOf(s.charAt(pos + 1)) < 0) {
         // Only int arrays are read; byte and long arrays, which Minecraft's parser accepts, are
         // rejected here.
         if (s.charAt(pos + 1) != 'I') throw error("Invalid array type '" + s.charAt(pos + 1) + "'");
         pos += 2; ListTag l = (ListTag) seq(';', ']', new ListTag());
         if (!l.isEmpty() && l.m_7264_() != 3) throw error("Can't insert into int array");
         return new IntArrayTag(l.stream().mapToInt(t -> ((NumericTag) t).i()).toArray());
      }
      if (q == '[') return seq('[', ']', new ListTag());
      String w = word();
      if (q == '"' || q == '\'') return StringTag.m_129297_(w);
      if (w.isEmpty()) throw error("Expected value");
      try {
         char c = Character.toLowerCase(w.charAt(w.length() - 1)); String b = w.substring(0, w.length() - 1); boolean i = INT.matcher(b).matches();
         if (c == 'f' && NUM.matcher(b).matches()) return new NumericTag(5, Float.parseFloat(b));
         if (i && c == 'b') return new NumericTag(1, Byte.parseByte(b));
         if (i && c == 'l') return new NumericTag(4, Long.parseLong(b));
         if (i && c == 's') return new NumericTag(2, Short.parseShort(b));
         if (INT.matcher(w).matches()) return new NumericTag(3, Integer.parseInt(w));
         if (c == 'd' && NUM.matcher(b).matches()) return new NumericTag(6, Double.parseDouble(b));
         if (NUM.matcher(w).matches() && w.contains(".")) return new NumericTag(6, Double.parseDouble(w));
      } catch (NumberFormatException ignored) {}
      return w.equalsIgnoreCase("true") || w.equalsIgnoreCase("false") ? new NumericTag(1, (byte) (w.equalsIgnoreCase("true") ? 1 : 0)) : StringTag.m_129297_(w);
   }
}
