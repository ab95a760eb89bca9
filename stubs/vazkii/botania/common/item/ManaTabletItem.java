// Stand-in for Botania's ManaTabletItem: holds up to 500000 mana in its NBT "mana"; registered as botania:mana_tablet.
package vazkii.botania.common.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.*;
import net.minecraftforge.registries.ForgeRegistries;

public class ManaTabletItem extends Item {
    public static final int MAX_MANA = 500000;
    public static final ManaTabletItem TABLET = new ManaTabletItem(new Properties().m_41487_(1));

    static { ForgeRegistries.ITEMS.register(new ResourceLocation("botania", "mana_tablet"), TABLET); }
    public ManaTabletItem(Properties props) { super(props); }
    public static int getMana(ItemStack stack) { return stack.m_41783_() == null ? 0 : stack.m_41783_().m_128451_("mana"); }
    public static void setMana(ItemStack stack, int mana) { stack.m_41784_().m_128405_("mana", Math.max(0, Math.min(MAX_MANA, mana))); }
}
