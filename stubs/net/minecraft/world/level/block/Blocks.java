// Stand-in for Minecraft's Blocks: the vanilla blocks, registered under minecraft ids.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Each block has one state, unlike the game's leaves, water and lava, which have many.
 */
public class Blocks {
   public static final Block f_50016_ = r("air", new Block(false, false)), f_50069_ = r("stone", new Block(true, false)), f_50493_ = r("dirt", new Block(true, false)),
      f_49990_ = r("water", new Block(false, true)), f_49991_ = r("lava", new Block(false, true)), f_50050_ = r("oak_leaves", new Block(true, false, BlockTags.f_13035_)),
      f_50058_ = r("glass", new Block(true, false));
   private static Block r(String id, Block block) { ForgeRegistries.BLOCKS.register(new ResourceLocation("minecraft", id), block); return block; }
}
