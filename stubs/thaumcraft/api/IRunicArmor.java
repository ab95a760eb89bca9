// Stand-in for Thaumcraft's IRunicArmor: gear that adds runic shielding.
package thaumcraft.api;

import net.minecraft.world.item.ItemStack;

public interface IRunicArmor {
    int getRunicCharge(ItemStack itemstack);
}
