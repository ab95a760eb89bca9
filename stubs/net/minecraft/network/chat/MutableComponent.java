// Stand-in for Minecraft's MutableComponent: literal or translatable text (with %s / %1$s arguments) and its formatting.
package net.minecraft.network.chat;

import java.util.EnumSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
   private static final Pattern FORMAT = Pattern.compile("%(?:(\\d+)\\$)?([A-Za-z%]|$)");
   private final String text, key; private final Object[] args;
   public final Set<ChatFormatting> style = EnumSet.noneOf(ChatFormatting.class);
   MutableComponent(String text, String key, Object[] args) { this.text = text; this.key = key; this.args = args; }
   /**
    * Formats pile up in a set, so a later color or RESET neither replaces nor clears earlier ones,
    * unlike Minecraft's Style.
    */
   public MutableComponent m_130940_(ChatFormatting format) { style.add(format); return this; }
   public String getString() {
      if (key == null) return text;
      String f = Language.m_128107_().m_118919_(key);
      try {
         StringBuilder b = new StringBuilder(); Matcher m = FORMAT.matcher(f); int pos = 0, next = 0;
         while (m.find(pos)) {
            String gap = f.substring(pos, m.start());
            if (gap.indexOf('%') >= 0) throw new IllegalArgumentException();
            b.append(gap); pos = m.end();
            if (m.group(2).equals("%") && m.group().equals("%%")) { b.append('%'); continue; }
            if (!m.group(2).equals("s")) throw new IllegalArgumentException();
            int i = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
            Object a = args[i];
            b.append(a instanceof Component c ? c.getString() : String.valueOf(a));
         }
         if (f.indexOf('%', pos) >= 0) throw new IllegalArgumentException();
         return b.append(f.substring(pos)).toString();
      } catch (RuntimeException e) { return f; }
   }
   /**
    * toString gives the resolved text here, whereas Minecraft's MutableComponent prints the
    * component's structure (its contents, style and siblings).
    */
   public String toString() { return getString(); }
}
