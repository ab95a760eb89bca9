// Stand-in for Minecraft's BlockState: the (single) state of a block.
package net.minecraft.world.level.block.state;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public class BlockState {
   private final Block block;
   public BlockState(Block block) { this.block = block; }
   public Block m_60734_() { return block; }
   public boolean m_280555_() { return block.solid; }
   public boolean liquid() { return block.liquid; }
   public boolean m_204336_(TagKey<Block> tag) { return block.tags.contains(tag); }
}
