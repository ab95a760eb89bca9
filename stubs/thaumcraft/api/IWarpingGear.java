// Stand-in for Thaumcraft's IWarpingGear: gear that gives its wearer warp.
package thaumcraft.api;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public interface IWarpingGear {
    int getWarp(ItemStack itemstack, Player player);
}
