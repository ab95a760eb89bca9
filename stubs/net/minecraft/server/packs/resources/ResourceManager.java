// Stand-in for Minecraft's ResourceManager: server data files by id (data/<ns>/<path>).
package net.minecraft.server.packs.resources;

import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;
import net.minecraft.resources.ResourceLocation;

public interface ResourceManager {
   Optional<Resource> m_213713_(ResourceLocation id);
   Map<ResourceLocation, Resource> m_214159_(String path, Predicate<ResourceLocation> filter);
}
