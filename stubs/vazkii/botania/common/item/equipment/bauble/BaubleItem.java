// Stand-in for Botania's BaubleItem: an item worn in a Curios slot, ticked while worn.
package vazkii.botania.common.item.equipment.bauble;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.*;

public abstract class BaubleItem extends Item {
    public BaubleItem(Properties props) { super(props); }
    public void onWornTick(ItemStack stack, LivingEntity entity) {}
}
