// Stand-in for Curios' IDynamicStackHandler: the stacks worn in one slot type.
package top.theillusivec4.curios.api.type.inventory;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandlerModifiable;

public interface IDynamicStackHandler extends IItemHandlerModifiable {
    int getSlots();
    ItemStack getStackInSlot(int slot);
}
