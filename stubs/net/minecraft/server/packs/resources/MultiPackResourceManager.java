// Stand-in for Minecraft's MultiPackResourceManager: data from <gameDir>/datapacks/*/data first, then the classpath's data/.
package net.minecraft.server.packs.resources;

import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceLocation;

public class MultiPackResourceManager implements ResourceManager {
   private final Path gameDir;
   public MultiPackResourceManager(Path gameDir) { this.gameDir = gameDir; }
   private static List<Path> dirs(Path dir) {
      if (!Files.isDirectory(dir)) return List.of();
      try (Stream<Path> s = Files.list(dir)) { return s.filter(Files::isDirectory).sorted().toList(); } catch (IOException e) { throw new UncheckedIOException(e); }
   }
   /**
    * Only folders count, taken in name order with no pack.mcmeta check, whereas Minecraft also
    * reads zipped packs and follows its enabled-pack list.
    */
   private List<Path> packs() { return dirs(gameDir.resolve("datapacks")).stream().map(p -> p.resolve("data")).filter(Files::isDirectory).toList(); }
   public Optional<Resource> m_213713_(ResourceLocation id) {
      String rel = id.m_135827_() + "/" + id.m_135815_();
      for (Path root : packs()) { Path f = root.resolve(rel); if (Files.isRegularFile(f)) return Optional.of(new Resource(() -> Files.newInputStream(f))); }
      URL url = MultiPackResourceManager.class.getClassLoader().getResource("data/" + rel);
      return url == null ? Optional.empty() : Optional.of(new Resource(url::openStream));
   }
   public Map<ResourceLocation, Resource> m_214159_(String path, Predicate<ResourceLocation> filter) {
      List<Path> roots = new ArrayList<>(packs()); Map<ResourceLocation, Resource> found = new TreeMap<>();
      try { for (URL url : Collections.list(MultiPackResourceManager.class.getClassLoader().getResources("data"))) if (url.getProtocol().equals("file")) roots.add(Path.of(url.toURI())); }
      catch (IOException e) { throw new UncheckedIOException(e); } catch (URISyntaxException e) { throw new IllegalStateException(e); }
      for (Path root : roots) for (Path ns : dirs(root)) {
         Path dir = ns.resolve(path); if (!Files.isDirectory(dir)) continue;
         try (Stream<Path> files = Files.walk(dir)) {
            files.filter(Files::isRegularFile).forEach(f -> {
               ResourceLocation id = ResourceLocation.m_135820_(ns.getFileName() + ":" + path + "/" + dir.relativize(f).toString().replace('\\', '/'));
               if (id != null && filter.test(id)) found.putIfAbsent(id, new Resource(() -> Files.newInputStream(f)));
            });
         } catch (IOException e) { throw new UncheckedIOException(e); }
      }
      return found;
   }
}
