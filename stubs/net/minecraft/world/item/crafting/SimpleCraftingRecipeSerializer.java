// Stand-in for Minecraft's SimpleCraftingRecipeSerializer: makes a special recipe from its id and "category" (default misc).
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;
import java.util.Arrays;
import net.minecraft.resources.ResourceLocation;

public class SimpleCraftingRecipeSerializer<T extends CraftingRecipe> implements RecipeSerializer<T> {
    private final Factory<T> factory;

    public SimpleCraftingRecipeSerializer(Factory<T> factory) { this.factory = factory; }
    public T m_6729_(ResourceLocation id, JsonObject json) {
        String name = json.has("category") ? json.get("category").getAsString() : "misc";
        // Matches the category ignoring case here; Minecraft's codec takes only the exact
        // lowercase name, falling back to misc otherwise.
        return factory.m_247710_(id, Arrays.stream(CraftingBookCategory.values()).filter(c -> c.name().equalsIgnoreCase(name)).findFirst().orElse(CraftingBookCategory.MISC));
    }

    @FunctionalInterface
    public interface Factory<T extends CraftingRecipe> { T m_247710_(ResourceLocation id, CraftingBookCategory category); }
}
