// Stand-in for Minecraft's Block: a block kind, solid or liquid, with its tags and its one state.
package net.minecraft.world.level.block;

import java.util.Set;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
   public final boolean solid, liquid; public final Set<TagKey<Block>> tags; private final BlockState state = new BlockState(this);
   @SafeVarargs public Block(boolean solid, boolean liquid, TagKey<Block>... tags) { this.solid = solid; this.liquid = liquid; this.tags = Set.of(tags); }
   public BlockState m_49966_() { return state; }
}
