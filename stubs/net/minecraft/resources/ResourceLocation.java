// Stand-in for Minecraft's ResourceLocation: a validated "namespace:path" id.
package net.minecraft.resources;

public class ResourceLocation implements Comparable<ResourceLocation> {
   private final String namespace, path;
   public ResourceLocation(String namespace, String path) {
      this.namespace = namespace == null || namespace.isEmpty() ? "minecraft" : namespace; this.path = path;
      // Bad characters throw IllegalArgumentException here, whereas Minecraft throws its own
      // ResourceLocationException.
      if (!this.namespace.matches("[a-z0-9_.-]+") || !path.matches("[a-z0-9/._-]*")) throw new IllegalArgumentException("Non [a-z0-9_.-] character in namespace or [a-z0-9/._-] in path of location: " + this);
   }
   public ResourceLocation(String id) { this(id.indexOf(':') < 0 ? "minecraft" : id.substring(0, id.indexOf(':')), id.substring(id.indexOf(':') + 1)); }
   public static ResourceLocation m_135820_(String id) { try { return new ResourceLocation(id); } catch (IllegalArgumentException e) { return null; } }
   public String m_135827_() { return namespace; }
   public String m_135815_() { return path; }
   public boolean equals(Object o) { return o instanceof ResourceLocation r && r.namespace.equals(namespace) && r.path.equals(path); }
   public int hashCode() { return 31 * namespace.hashCode() + path.hashCode(); }
   public String toString() { return namespace + ":" + path; }
   public int compareTo(ResourceLocation o) { int i = path.compareTo(o.path); return i != 0 ? i : namespace.compareTo(o.namespace); }
}
