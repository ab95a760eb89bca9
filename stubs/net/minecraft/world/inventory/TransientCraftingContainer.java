// Stand-in for Minecraft's TransientCraftingContainer: a width x height crafting grid of settable slots.
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public class TransientCraftingContainer implements CraftingContainer {
   private final NonNullList<ItemStack> items;
   public TransientCraftingContainer(int width, int height) { items = NonNullList.m_122780_(width * height, ItemStack.f_41583_); }
   public int m_6643_() { return items.size(); }
   public ItemStack m_8020_(int slot) { return slot >= 0 && slot < items.size() ? items.get(slot) : ItemStack.f_41583_; }
   /**
    * Only stores the stack here; Minecraft's version also tells its menu that the slots changed.
    */
   public void m_6836_(int slot, ItemStack stack) { items.set(slot, stack); }
}
