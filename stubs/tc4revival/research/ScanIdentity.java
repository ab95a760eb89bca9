// Stand-in for tc4revival's ScanIdentity: what a scan identified (an item id and its NBT).
package tc4revival.research;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public record ScanIdentity(String id, CompoundTag nbt) {
    public static ScanIdentity item(ItemStack stack) {
        return new ScanIdentity(String.valueOf(ForgeRegistries.ITEMS.getKey(stack.m_41720_())), stack.m_41783_() == null ? null : (CompoundTag) stack.m_41783_().m_6426_());
    }
}
