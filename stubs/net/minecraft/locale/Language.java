// Stand-in for Minecraft's Language: en_us translations from assets/<ns>/lang/en_us.json on the classpath (minecraft and every item namespace).
package net.minecraft.locale;

import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.util.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Language {
   private static Language instance;
   private final Map<String, String> map = new HashMap<>();
   public static synchronized Language m_128107_() { return instance != null ? instance : (instance = new Language()); }
   /**
    * Clears the cache so the next m_128107_ rereads the files; Minecraft's Language has no such
    * method and swaps instances through inject.
    */
   public static synchronized void reload() { instance = null; }
   private Language() {
      Set<String> spaces = new TreeSet<>(Set.of("minecraft"));
      for (ResourceLocation id : ForgeRegistries.ITEMS.getKeys()) spaces.add(id.m_135827_());
      for (String ns : spaces) try {
         for (URL url : Collections.list(Language.class.getClassLoader().getResources("assets/" + ns + "/lang/en_us.json"))) try (Reader r = new InputStreamReader(url.openStream(), "UTF-8")) {
            JsonParser.parseReader(r).getAsJsonObject().entrySet().forEach(e -> map.put(e.getKey(), e.getValue().getAsString().replaceAll("%(\\d+\\$)?[\\d.]*[df]", "%$1s")));
         }
      } catch (Exception e) { com.mojang.logging.LogUtils.getLogger().error("Couldn't read strings from assets/{}/lang/en_us.json", ns, e); }
   }
   public String m_118919_(String key) { return map.getOrDefault(key, key); }
}
