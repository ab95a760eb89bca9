// Stand-in for Minecraft's Inventory: 36 item slots, 4 armor slots and offhand, ticked each player tick.
package net.minecraft.world.entity.player;

import java.util.List;
import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
   public final NonNullList<ItemStack> f_35974_ = NonNullList.m_122780_(36, ItemStack.f_41583_), f_35975_ = NonNullList.m_122780_(4, ItemStack.f_41583_), f_35976_ = NonNullList.m_122780_(1, ItemStack.f_41583_);
   private final List<NonNullList<ItemStack>> parts = List.of(f_35974_, f_35975_, f_35976_);
   public final Player f_35978_; public int f_35977_;
   public Inventory(Player player) { f_35978_ = player; }
   public int m_6643_() { return 41; }
   public ItemStack m_8020_(int slot) { for (NonNullList<ItemStack> l : parts) { if (slot < l.size()) return slot < 0 ? ItemStack.f_41583_ : l.get(slot); slot -= l.size(); } return ItemStack.f_41583_; }
   public void m_6836_(int slot, ItemStack stack) { for (NonNullList<ItemStack> l : parts) { if (slot < l.size()) { l.set(slot, stack); return; } slot -= l.size(); } }
   /**
    * Merges into stacks in plain slot order. Minecraft's add tries the selected hotbar slot and
    * the offhand first, and puts damaged items straight into a free slot.
    */
   public boolean m_36054_(ItemStack stack) {
      if (stack.m_41619_()) return false;
      for (ItemStack s : f_35974_) if (!s.m_41619_() && ItemStack.m_41656_(s, stack)) {
         int move = Math.min(stack.m_41613_(), s.m_41720_().m_41459_() - s.m_41613_());
         if (move > 0) { s.m_41764_(s.m_41613_() + move); stack.m_41764_(stack.m_41613_() - move); }
         if (stack.m_41619_()) return true;
      }
      for (int i = 0; i < f_35974_.size(); i++) if (f_35974_.get(i).m_41619_()) { f_35974_.set(i, stack); return true; }
      return false;
   }
   @SuppressWarnings("removal") public void m_36068_() {
      for (NonNullList<ItemStack> l : parts) for (int i = 0; i < l.size(); i++) if (!l.get(i).m_41619_()) l.get(i).m_41666_(f_35978_.m_9236_(), f_35978_, i, f_35977_ == i);
      for (ItemStack s : f_35975_) if (!s.m_41619_()) s.onArmorTick(f_35978_.m_9236_(), f_35978_);
   }
}
