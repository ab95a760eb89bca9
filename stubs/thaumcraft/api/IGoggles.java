// Stand-in for Thaumcraft's IGoggles: headgear that reveals aspects and nodes.
package thaumcraft.api;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public interface IGoggles {
    boolean showIngamePopups(ItemStack itemstack, LivingEntity player);
    boolean showNodes(ItemStack itemstack, LivingEntity player);
}
