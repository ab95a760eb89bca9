/*
 * Defines a sword whose hit splits a configured damage cap at random between its target and its
 * wielder. It reports the warp of the PARADOX relic entry and adds one gray tooltip line. Its
 * per-holder hook lowers the stack's m_41773_ value by one whenever the holder's f_19797_ counter
 * is a multiple of 20, the level's f_46443_ is unset and m_41768_ holds.
 */
package sollanex;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;

import thaumcraft.api.IRepairable;
import thaumcraft.api.IWarpingGear;

public class ParadoxItem extends SwordItem implements IWarpingGear, IRepairable {
    /**
     * A single anonymous Tier shared by every instance; its fixed values feed the SwordItem
     * constructor together with the 3 and -2.4F given there.
     */
    private static final Tier MATERIAL = new Tier() {
        public int m_6609_() { return 3000; }
        public float m_6624_() { return 16; }
        public float m_6631_() { return -4; }
        public int m_6604_() { return 4; }
        public int m_6601_() { return 100; }
        public Ingredient m_6282_() { return Ingredient.f_43901_; }
    };

    public ParadoxItem() {
        super(MATERIAL, 3, -2.4F, new Item.Properties().m_41497_(Rarity.EPIC));
    }

    /**
     * Always 8, read from the PARADOX entry of Relic rather than stored here.
     */
    public int getWarp(ItemStack stack, Player player) {
        return Relic.PARADOX.warp;
    }

    /**
     * Runs only when the player's level has f_46443_ unset. Non-living targets are always hit,
     * while living ones are hit only when Relics.canAffect allows. The roll times cap goes to the
     * target and the rest to the player, both from the same source, so the two always sum to cap:
     * with cap 20 and a roll of 0.3, the target takes 6 and the player 14. Returns true whether or
     * not the branch ran.
     */
    public boolean onLeftClickEntity(ItemStack stack, Player player, Entity target) {
        if (!player.m_9236_().f_46443_ && (!(target instanceof LivingEntity targetLiving) || Relics.canAffect(player, targetLiving))) {
            float cap = (float) RelicsConfig.value("paradoxDamageCap");
            float damage = player.m_217043_().m_188501_() * cap;

            DamageSource source = player.m_269291_().m_269075_(player);
            target.m_6469_(source, damage); // damage the entity
            player.m_6469_(source, cap - damage); // player receives the remaining damage
        }
        return true;
    }

    @Override
    public void m_7373_(ItemStack stack, Level world, List<Component> list, TooltipFlag flag) {
        list.add(Component.m_237115_("tooltip.sollanex.paradox").m_130940_(ChatFormatting.GRAY));
    }

    public void m_6883_(ItemStack stack, Level world, Entity entity, int slot, boolean held) {
        if (!world.f_46443_ && entity.f_19797_ % 20 == 0 && stack.m_41768_()) {
            stack.m_41721_(stack.m_41773_() - 1);
        }
    }
}
