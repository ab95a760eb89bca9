// Stand-in for tc4revival's CastingWandItem: a wand holding centivis per aspect (NBT "vis") up to its "capacity"; registered as tc4revival:casting_wand.
package tc4revival.content;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.*;
import net.minecraftforge.registries.ForgeRegistries;
import tc4revival.aspect.Aspect;

public class CastingWandItem extends Item {
    public static final CastingWandItem WAND = new CastingWandItem(new Properties().m_41487_(1));

    static { ForgeRegistries.ITEMS.register(new ResourceLocation("tc4revival", "casting_wand"), WAND); }
    public CastingWandItem(Properties props) { super(props); }
    public int capacity(ItemStack stack) { return stack.m_41783_() != null && stack.m_41783_().m_128441_("capacity") ? stack.m_41783_().m_128451_("capacity") : 25000; }
    public int vis(ItemStack stack, Aspect aspect) { return stack.m_41783_() == null ? 0 : stack.m_41783_().m_128469_("vis").m_128451_(aspect.tag()); }
    public void setVis(ItemStack stack, Aspect aspect, int centivis) {
        CompoundTag vis = stack.m_41784_().m_128469_("vis");
        vis.m_128405_(aspect.tag(), Math.max(0, centivis));
        stack.m_41784_().m_128365_("vis", vis);
    }
    public int receiveVis(ItemStack stack, Aspect aspect, int centivis, boolean simulate) {
        int accepted = Math.max(0, Math.min(centivis, capacity(stack) - vis(stack, aspect)));
        if (!simulate && accepted > 0) setVis(stack, aspect, vis(stack, aspect) + accepted);
        return accepted;
    }
}
