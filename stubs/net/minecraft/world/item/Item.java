// Stand-in for Minecraft's Item (with Forge's IForgeItem hooks): one kind of item, its properties and its hooks.
package net.minecraft.world.item;

import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.*;
import net.minecraftforge.registries.ForgeRegistries;

public class Item implements ItemLike {
    private final int maxStackSize, maxDamage;
    private final Rarity rarity;
    private final Item craftingRemainingItem;
    private String descriptionId;

    public Item(Properties p) { maxStackSize = p.maxStackSize; maxDamage = p.maxDamage; rarity = p.rarity; craftingRemainingItem = p.craftingRemainingItem; }
    public Item m_5456_() { return this; }
    public int m_41459_() { return maxStackSize; }
    public int m_41462_() { return maxDamage; }
    /**
     * Ignores the stack here; Minecraft raises the rarity of enchanted stacks, common and uncommon
     * to rare, rare to epic.
     */
    public Rarity m_41460_(ItemStack stack) { return rarity; }
    public boolean m_41470_() { return craftingRemainingItem != null; }
    public Item m_41469_() { return craftingRemainingItem; }
    public String m_5524_() {
        if (descriptionId == null && ForgeRegistries.ITEMS.getKey(this) != null) descriptionId = "item." + ForgeRegistries.ITEMS.getKey(this).toString().replace(':', '.');
        return descriptionId == null ? "item.unregistered" : descriptionId;
    }
    public String m_5671_(ItemStack stack) { return m_5524_(); }
    public Component m_7626_(ItemStack stack) { return Component.m_237115_(m_5671_(stack)); }
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) { return InteractionResultHolder.m_19098_(player.m_21120_(hand)); }
    public int m_8105_(ItemStack stack) { return 0; }
    public UseAnim m_6164_(ItemStack stack) { return UseAnim.NONE; }
    public void m_5929_(Level level, LivingEntity entity, ItemStack stack, int remaining) {}
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) { return stack; }
    public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {}
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {}
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {}
    /**
     * Always false here; Minecraft gives enchanted stacks the glint.
     */
    public boolean m_5812_(ItemStack stack) { return false; }
    public boolean m_8120_(ItemStack stack) { return m_41459_() == 1 && m_41462_() > 0; }
    public boolean m_6832_(ItemStack toRepair, ItemStack repair) { return false; }
    public boolean onLeftClickEntity(ItemStack stack, Player player, Entity entity) { return false; }
    @Deprecated(forRemoval = true, since = "1.20.1") public void onArmorTick(ItemStack stack, Level level, Player player) {}
    /**
     * Accepts every enchantment here; Forge's default asks the enchantment's category whether it
     * can enchant this item.
     */
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) { return true; }
    public boolean isBookEnchantable(ItemStack stack, ItemStack book) { return true; }
    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) { return null; }
    /**
     * Gives the whole registry id here, or "null" when unregistered; Minecraft's gives only the
     * id's path.
     */
    @Override public String toString() { return String.valueOf(ForgeRegistries.ITEMS.getKey(this)); }

    public static class Properties {
        int maxStackSize = 64, maxDamage;
        Rarity rarity = Rarity.COMMON;
        Item craftingRemainingItem;

        public Properties m_41487_(int size) { maxStackSize = size; return this; }
        public Properties m_41497_(Rarity r) { rarity = r; return this; }
        public Properties m_41495_(Item remainder) { craftingRemainingItem = remainder; return this; }
        public Properties m_41503_(int durability) { maxDamage = durability; maxStackSize = 1; return this; }
        public Properties m_41499_(int durability) { return maxDamage == 0 ? m_41503_(durability) : this; }
    }
}
