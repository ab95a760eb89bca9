/*
 * Gives every held relic one item class whose behavior is picked by its Relic constant. Use is
 * driven by RelicUse: m_7203_ starts it, m_5929_ forwards each step for server players only, and
 * both m_5922_ and m_5551_ call RelicUse.clear, so the entity's use state is cleared on either
 * path. Each m_6883_ call on a server player hands the stack to RelicPassives.inventory. The
 * tooltip adds relic-specific lines read from the stack tag.
 */
package sollanex;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

import thaumcraft.api.IWarpingGear;

public class RelicItem extends Item implements IWarpingGear {
    public final Relic relic;

    public RelicItem(Relic type) {
        super(new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC));
        relic = type;
    }

    @Override
    public int getWarp(ItemStack stack, Player player) {
        return relic.warp;
    }

    @Override
    public int m_8105_(ItemStack stack) {
        // relics without a fixed charge time can be used for as long as the button is held
        return switch (relic) {
            // DIMENSIONAL_MIRROR, WEATHER_STONE, OVERTHROWER and VOID_GRIMOIRE get their own
            // lengths, the only values here below 72000.
            case DIMENSIONAL_MIRROR -> 80;
            case WEATHER_STONE -> 60;
            case OVERTHROWER -> 150;
            case VOID_GRIMOIRE -> 100;
            default -> 72000;
        };
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        // Every relic shares the BOW animation, whatever its constant.
        return UseAnim.BOW;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
        return RelicUse.begin(relic, world, player, hand);
    }

    @Override
    public void m_5929_(Level world, LivingEntity living, ItemStack stack, int timeLeft) {
        // Other entity types are ignored, so RelicUse.tick only ever receives a ServerPlayer.
        if (living instanceof ServerPlayer player) RelicUse.tick(relic, stack, player, timeLeft);
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level world, LivingEntity living) {
        // Returns the same stack unchanged; the only effect is clearing this entity's RelicUse
        // state.
        RelicUse.clear(living);
        return stack;
    }

    @Override
    public void m_5551_(ItemStack stack, Level world, LivingEntity living, int timeLeft) {
        RelicUse.clear(living);
    }

    @Override
    public void m_6883_(ItemStack stack, Level world, Entity entity, int slot, boolean held) {
        // Carried relics go to RelicPassives.inventory, while RelicBaubleItem sends worn ones to
        // RelicPassives.worn.
        if (entity instanceof ServerPlayer p) RelicPassives.inventory(relic, stack, p);
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        // True for an XP_TOME whose active flag is set, or for a DIMENSIONAL_MIRROR whose tag
        // holds a destination. The mirror checks m_41782_ before reading the tag, and the tooltip
        // repeats that same check.
        return relic == Relic.XP_TOME && stack.m_41784_().m_128471_("active")
                || relic == Relic.DIMENSIONAL_MIRROR && stack.m_41782_() && stack.m_41783_().m_128441_("destination");
    }

    @Override
    public boolean m_8120_(ItemStack stack) {
        return false;
    }

    @Override
    public void m_7373_(ItemStack stack, Level world, List<Component> list, TooltipFlag flags) {
        list.add(Component.m_237115_("tooltip.sollanex." + relic.id).m_130940_(ChatFormatting.GRAY));
        if (relic == Relic.XP_TOME) {
            CompoundTag tag = stack.m_41784_();
            // Shows the stored experience and a mode: off unless active, otherwise extract or
            // absorb depending on the extract flag.
            list.add(Component.m_237110_("tooltip.sollanex.xp",
                    tag.m_128454_("experience"),
                    tag.m_128471_("active") ? Component.m_237115_(tag.m_128471_("extract") ? "tooltip.sollanex.extract" : "tooltip.sollanex.absorb")
                            : Component.m_237115_("tooltip.sollanex.off")
            ));
        }
        if (relic == Relic.FATE_TOME) {
            // Integer division turns the stored count into whole units of 20, so a stored value of
            // 59 shows as 2.
            list.add(Component.m_237110_("tooltip.sollanex.cooldown",
                    stack.m_41784_().m_128451_("fate_cooldown") / 20));
        }
        if (relic == Relic.OBLIVION_AMULET) {
            list.add(Component.m_237110_("tooltip.sollanex.stored_damage", stack.m_41784_().m_128457_("damage")));
        }
        if (relic == Relic.OBLIVION_STONE) {
            // OblivionRecipe writes this relic's tooltip lines itself from the stack.
            OblivionRecipe.tooltip(stack, list);
        }
        if (relic == Relic.DIMENSIONAL_MIRROR && stack.m_41782_() && stack.m_41783_().m_128441_("destination")) {
            CompoundTag tag = stack.m_41783_().m_128469_("destination");
            // Printed as plain text: the dimension string, a space, then x, y, z. Coordinates 10,
            // 64 and -5 give the dimension followed by 10, 64, -5.
            list.add(Component.m_237113_(tag.m_128461_("dimension") + " " + tag.m_128451_("x") + ", " + tag.m_128451_("y") + ", " + tag.m_128451_("z")));
        }
    }
}
