// Stand-in for Botania's ManaItemHandler: draws mana from the mana tablets in a player's inventory.
package vazkii.botania.api.mana;

import java.util.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import vazkii.botania.common.item.ManaTabletItem;

public class ManaItemHandler {
    private static final ManaItemHandler INSTANCE = new ManaItemHandler();

    public static ManaItemHandler instance() { return INSTANCE; }
    public boolean requestManaExact(ItemStack stack, Player player, int manaToGet, boolean remove) {
        if (stack.m_41619_()) return false;
        List<ItemStack> sources = new ArrayList<>();
        int available = 0;
        // Only mana tablets in the main inventory are drawn on here, while Botania also draws on
        // other mana items and worn accessories.
        for (int i = 0; i < player.m_150109_().m_6643_() && available < manaToGet; i++) {
            ItemStack source = player.m_150109_().m_8020_(i);
            if (source != stack && source.m_41720_() instanceof ManaTabletItem && ManaTabletItem.getMana(source) > 0) { sources.add(source); available += ManaTabletItem.getMana(source); }
        }
        if (available < manaToGet) return false;
        for (int left = manaToGet, i = 0; remove && left > 0; i++) {
            int taken = Math.min(left, ManaTabletItem.getMana(sources.get(i)));
            ManaTabletItem.setMana(sources.get(i), ManaTabletItem.getMana(sources.get(i)) - taken);
            left -= taken;
        }
        return true;
    }
}
