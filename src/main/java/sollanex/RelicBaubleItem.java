/*
 * Wraps a Relic constant as a worn Botania bauble that reports the relic's warp, no runic charge
 * and a vis discount. Each worn tick is forwarded to RelicPassives.worn with the Curios slot
 * holding the stack. Its tooltip keys are built from the relic id.
 */
package sollanex;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import thaumcraft.api.IRunicArmor;
import thaumcraft.api.IVisDiscountGear;
import thaumcraft.api.IWarpingGear;
import thaumcraft.api.aspects.Aspect;

import top.theillusivec4.curios.api.CuriosApi;

import vazkii.botania.common.item.equipment.bauble.BaubleItem;

public class RelicBaubleItem extends BaubleItem implements IVisDiscountGear, IWarpingGear, IRunicArmor {
    public final Relic relic;

    public RelicBaubleItem(Relic relic) {
        super(new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC));
        this.relic = relic;
    }

    @Override
    public int getWarp(ItemStack stack, Player player) {
        return relic.warp;
    }

    @Override
    public int getRunicCharge(ItemStack stack) {
        return 0;
    }

    @Override
    public int getVisDiscount(ItemStack stack, Player player, Aspect aspect) {
        // Only the ARCANUM relic gives a discount, 35 for every aspect; every other relic gives 0.
        return relic == Relic.ARCANUM ? 35 : 0;
    }

    @Override
    public void onWornTick(ItemStack stack, LivingEntity living) {
        if (living instanceof ServerPlayer player) {
            // Matches by identity, so the exact ticking stack, not an equal copy in another slot,
            // supplies the slot context. Only the first match is used, and nothing runs when no
            // slot holds the stack or the player has no Curios inventory.
            CuriosApi.getCuriosInventory(player).ifPresent(handler -> handler.findCurios(i -> i == stack)
                    .stream().findFirst().ifPresent(slot -> RelicPassives.worn(relic, stack, player, slot.slotContext())));
        }
    }

    @Override
    public void m_7373_(ItemStack stack, Level world, List<Component> list, TooltipFlag flag) {
        super.m_7373_(stack, world, list, flag);
        list.add(Component.m_237115_("tooltip.sollanex." + relic.id).m_130940_(ChatFormatting.GRAY));
        // This is the same stored damage line RelicItem shows for this relic, read from the stack
        // tag's damage entry.
        if (relic == Relic.OBLIVION_AMULET) {
            list.add(Component.m_237110_("tooltip.sollanex.stored_damage", stack.m_41784_().m_128457_("damage")));
        }
    }
}
