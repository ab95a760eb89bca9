// Stand-in for Minecraft's Recipe: matches a container and assembles a result.
package net.minecraft.world.item.crafting;

import net.minecraft.core.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Unlike the game's Recipe, declares no result-item, recipe-type or ingredient-list method.
 */
public interface Recipe<C extends Container> {
    boolean m_5818_(C container, Level level);
    ItemStack m_5874_(C container, RegistryAccess access);
    boolean m_8004_(int width, int height);
    RecipeSerializer<?> m_7707_();
    ResourceLocation m_6423_();
    default NonNullList<ItemStack> m_7457_(C container) {
        NonNullList<ItemStack> remaining = NonNullList.m_122780_(container.m_6643_(), ItemStack.f_41583_);
        for (int i = 0; i < container.m_6643_(); i++)
            if (container.m_8020_(i).hasCraftingRemainingItem()) remaining.set(i, container.m_8020_(i).getCraftingRemainingItem());
        return remaining;
    }
}
