// Stand-in for tc4revival's WandInventory: pays vis from the first wand in a player's inventory that holds every amount.
package tc4revival.content;

import java.util.Map;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import tc4revival.aspect.Aspect;

public final class WandInventory {
    private WandInventory() {}
    public static boolean consume(ServerPlayer player, Map<Aspect, Integer> amounts) {
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            ItemStack stack = player.m_150109_().m_8020_(i);
            if (!(stack.m_41720_() instanceof CastingWandItem wand) || !amounts.entrySet().stream().allMatch(e -> wand.vis(stack, e.getKey()) >= e.getValue())) continue;
            amounts.forEach((aspect, amount) -> wand.setVis(stack, aspect, wand.vis(stack, aspect) - amount));
            return true;
        }
        return false;
    }
}
