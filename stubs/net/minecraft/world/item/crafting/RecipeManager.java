// Stand-in for Minecraft's RecipeManager: recipes read by id from data/<ns>/recipes/<path>.json of a resource manager.
package net.minecraft.world.item.crafting;

import com.google.gson.*;
import java.io.*;
import java.util.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraftforge.registries.ForgeRegistries;

public class RecipeManager {
    private final ResourceManager resources;
    private final Map<ResourceLocation, Optional<Recipe<?>>> recipes = new HashMap<>();

    public RecipeManager(ResourceManager resources) { this.resources = resources; }
    public static Recipe<?> m_44045_(ResourceLocation id, JsonObject json) {
        ResourceLocation type = ResourceLocation.m_135820_(json.get("type").getAsString());
        RecipeSerializer<?> serializer = type == null ? null : ForgeRegistries.RECIPE_SERIALIZERS.getValue(type);
        if (serializer == null) throw new IllegalArgumentException("Invalid or unsupported recipe type '" + json.get("type") + "'");
        return serializer.m_6729_(id, json);
    }
    /**
     * Reads a file the first time its id is asked for and caches the outcome, absence included;
     * Minecraft's manager fills its map on reload.
     */
    public Optional<Recipe<?>> m_44043_(ResourceLocation id) {
        return recipes.computeIfAbsent(id, key -> {
            String[] parts = key.toString().split(":", 2);
            return resources.m_213713_(new ResourceLocation(parts[0], "recipes/" + parts[1] + ".json")).map(resource -> {
                try (Reader reader = resource.m_215508_()) { return m_44045_(key, JsonParser.parseReader(reader).getAsJsonObject()); }
                catch (IOException e) { throw new UncheckedIOException(e); }
            });
        });
    }
}
