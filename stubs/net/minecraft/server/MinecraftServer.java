// Stand-in for Minecraft's MinecraftServer: levels, players, advancements, data, recipes and the damage type registry of the integrated server.
package net.minecraft.server;

import com.google.gson.*;
import java.io.*;
import java.nio.file.Path;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.packs.resources.*;
import net.minecraft.server.players.PlayerList;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;

public class MinecraftServer {
   private static final List<String> VANILLA = List.of("generic", "magic", "player_attack", "mob_attack", "in_fire", "on_fire", "lava", "out_of_world", "explosion", "player_explosion", "fall", "drown", "generic_kill");
   private static final Map<String, List<String>> VANILLA_TAGS = Map.of("bypasses_invulnerability", List.of("out_of_world", "generic_kill"), "is_fire", List.of("in_fire", "on_fire", "lava"), "is_explosion", List.of("explosion", "player_explosion"));
   private final Path gameDir; private final ResourceManager resources; private final RecipeManager recipes; private final PlayerList players = new PlayerList(); private final ServerAdvancementManager advancements = new ServerAdvancementManager();
   private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>(); private final Map<ResourceKey<DamageType>, Holder.Reference<DamageType>> damageTypes = new HashMap<>(); private Map<ResourceLocation, Set<String>> damageTags;
   private final Registry<DamageType> damageRegistry = key -> damageTypes.computeIfAbsent(key, k -> new Holder.Reference<>(k, damageType(k), tags(k)));
   private final RegistryAccess access = new RegistryAccess() {
      // Only the damage type registry is served and any other key throws, whereas Minecraft's
      // registry access holds every registry.
      @SuppressWarnings("unchecked") public <E> Registry<E> m_175515_(ResourceKey<? extends Registry<? extends E>> key) { if ((Object) key != Registries.f_268580_) throw new IllegalStateException("Missing registry: " + key); return (Registry<E>) damageRegistry; }
   };
   public MinecraftServer(Path gameDir) { this.gameDir = gameDir; resources = new MultiPackResourceManager(gameDir); recipes = new RecipeManager(resources); levels.put(Level.f_46428_, new ServerLevel(this, Level.f_46428_, -64, 320)); addLevel(Level.f_46429_); addLevel(Level.f_46430_); }
   public Path gameDir() { return gameDir; }
   public RegistryAccess m_206579_() { return access; }
   public ResourceManager m_177941_() { return resources; }
   public RecipeManager m_129894_() { return recipes; }
   public PlayerList m_6846_() { return players; }
   public ServerAdvancementManager m_129889_() { return advancements; }
   public ServerLevel m_129783_() { return levels.get(Level.f_46428_); }
   public ServerLevel m_129880_(ResourceKey<Level> key) { return levels.get(key); }
   public ServerLevel addLevel(ResourceKey<Level> key) { return levels.computeIfAbsent(key, k -> new ServerLevel(this, k, 0, 256)); }
   public void tick() { Map<ServerLevel, List<Entity>> now = new LinkedHashMap<>(); levels.values().forEach(l -> now.put(l, List.copyOf(l.entities))); now.forEach(Level::tick); }
   private JsonObject json(ResourceLocation id) {
      return resources.m_213713_(id).map(r -> { try (Reader in = r.m_215508_()) { return JsonParser.parseReader(in).getAsJsonObject(); } catch (IOException e) { throw new UncheckedIOException(e); } }).orElse(null);
   }
   private DamageType damageType(ResourceKey<DamageType> key) {
      ResourceLocation id = key.m_135782_(); JsonObject json = json(new ResourceLocation(id.m_135827_(), "damage_type/" + id.m_135815_() + ".json"));
      if (json != null) return new DamageType(json.get("message_id").getAsString(), json.has("exhaustion") ? json.get("exhaustion").getAsFloat() : 0);
      // This fallback uses the path as the message id and 0.1 as the exhaustion, whereas several
      // Minecraft types use other message ids, such as inFire for in_fire.
      if (id.m_135827_().equals("minecraft") && VANILLA.contains(id.m_135815_())) return new DamageType(id.m_135815_(), .1f);
      throw new IllegalStateException("Missing key in " + Registries.f_268580_ + ": " + key);
   }
   private Set<TagKey<DamageType>> tags(ResourceKey<DamageType> key) {
      if (damageTags == null) {
         damageTags = new HashMap<>();
         VANILLA_TAGS.forEach((tag, values) -> values.forEach(v -> damageTags.computeIfAbsent(new ResourceLocation(tag), t -> new HashSet<>()).add("minecraft:" + v)));
         resources.m_214159_("tags/damage_type", id -> id.m_135815_().endsWith(".json")).keySet().forEach(file -> {
            ResourceLocation tag = new ResourceLocation(file.m_135827_(), file.m_135815_().replaceAll("^tags/damage_type/|\\.json$", ""));
            // Entries from every file are merged and the replace flag is ignored; a "#" tag
            // reference fails to parse and throws instead of being expanded as Minecraft does.
            for (JsonElement e : json(file).getAsJsonArray("values")) damageTags.computeIfAbsent(tag, t -> new HashSet<>()).add(new ResourceLocation(e.isJsonObject() ? e.getAsJsonObject().get("id").getAsString() : e.getAsString()).toString());
         });
      }
      Set<TagKey<DamageType>> tags = new HashSet<>();
      damageTags.forEach((tag, values) -> { if (values.contains(key.m_135782_().toString())) tags.add(TagKey.m_203882_(Registries.f_268580_, tag)); });
      return tags;
   }
}
