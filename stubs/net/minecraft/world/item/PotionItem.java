// Stand-in for Minecraft's PotionItem: an item whose potion is kept in its NBT.
package net.minecraft.world.item;

import net.minecraft.world.item.alchemy.PotionUtils;

public class PotionItem extends Item {
    public PotionItem(Properties p) { super(p); }
    @Override public String m_5671_(ItemStack stack) { return PotionUtils.m_43579_(stack).m_43492_(m_5524_() + ".effect."); }
}
