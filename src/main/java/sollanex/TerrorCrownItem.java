/*
 * Defines a helmet relic that carries warp, reports true for both goggle checks, refuses
 * enchanting and is built on its own anonymous armor material. The per-stack tick spends mana to
 * step the stack's damage value down. The armor tick acts only for server players: every tenth
 * tick it turns nearby hostile mobs against each other, and on every tick it applies effects to
 * whatever entity the wearer is pointing at.
 */
package sollanex;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;

import thaumcraft.api.IGoggles;
import thaumcraft.api.IWarpingGear;

import vazkii.botania.api.mana.ManaItemHandler;

@SuppressWarnings("removal")
public class TerrorCrownItem extends ArmorItem implements IWarpingGear, IGoggles {

	/**
	 * Shared material for the crown. Both per-type switches cover all four armor types, so they
	 * need no default branch.
	 */
	private static final ArmorMaterial NOBLE_GOLD = new ArmorMaterial() {
		@Override public int m_266425_(Type type) {
			return switch (type) {
				case HELMET -> 440;
				case CHESTPLATE -> 640;
				case LEGGINGS -> 600;
				case BOOTS -> 520;
			};
		}

		@Override public int m_7366_(Type type) {
			return switch (type) {
				case HELMET, BOOTS -> 3;
				case CHESTPLATE -> 9;
				case LEGGINGS -> 6;
			};
		}

		@Override public int m_6646_() {
			return 0;
		}

		@Override public SoundEvent m_7344_() {
			return SoundEvents.f_11676_;
		}

		@Override public Ingredient m_6230_() {
			// This is the same item that m_6832_ accepts as the right-hand stack.
			return Ingredient.m_43929_(Items.f_42417_);
		}

		@Override public String m_6082_() {
			return "sollanex:noble_gold";
		}

		@Override public float m_6651_() {
			return 0;
		}

		@Override public float m_6649_() {
			return 0;
		}
	};

	public TerrorCrownItem() {
		// Always a helmet of EPIC rarity, built on NOBLE_GOLD.
		super(NOBLE_GOLD, Type.HELMET, new Properties().m_41497_(Rarity.EPIC));
	}

	@Override public int getWarp(ItemStack stack, Player player) {
		// The warp comes from the Relic constant, not from the stack or player, so every crown
		// reports the same value.
		return Relic.TERROR_CROWN.warp;
	}

	@Override public boolean showNodes(ItemStack stack, LivingEntity player) {
		return true;
	}

	@Override public boolean showIngamePopups(ItemStack stack, LivingEntity player) {
		return true;
	}

	@Override public boolean m_8120_(ItemStack stack) {
		return false;
	}

	/**
	 * Together with isBookEnchantable, this shuts out both the enchanting table and books.
	 */
	@Override public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
		return false;
	}

	@Override public boolean isBookEnchantable(ItemStack stack, ItemStack book) {
		return false;
	}

	@Override public boolean m_6832_(ItemStack left, ItemStack right) {
		// Only the right-hand stack is checked; the left stack plays no part.
		return right.m_150930_(Items.f_42417_);
	}

	@Override public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
		// One fixed texture, whatever the slot, entity or layer type.
		return "sollanex:textures/armor/crown_prs.png";
	}

	@Override public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
		super.m_7373_(stack, level, tooltip, flag);
		// Appended after the superclass lines, so the gray line comes last.
		tooltip.add(Component.m_237115_("tooltip.sollanex.terror_crown").m_130940_(ChatFormatting.GRAY));
	}

	/**
	 * Each successful draw lowers the value read by m_41773_ by one, so a drop of 5 costs 5 × 200
	 * = 1000 mana across five calls.
	 */
	@Override public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
		// Only server players are handled. Each call on a damaged crown draws exactly 200 mana;
		// if the request fails, nothing changes.
		if (entity instanceof ServerPlayer p && stack.m_41768_() && ManaItemHandler.instance().requestManaExact(stack, p, 200, true))
			stack.m_41721_(stack.m_41773_() - 1);
	}

	@Override public void onArmorTick(ItemStack stack, Level level, Player player) {
		if (player instanceof ServerPlayer p) {
			// Runs only every 10th tick of the player's age. Each matching mob is pointed at a
			// random other mob from the same list, never at itself. A lone mob gets no new target.
			if (p.f_19797_ % 10 == 0) {
				// Collects Enemy mobs that pass m_6084_ inside the player's bounding box grown by
				// 24.
				var mobs = level.m_6443_(Mob.class, p.m_20191_().m_82400_(24), m -> m instanceof Enemy && m.m_6084_());
				for (var mob : mobs) {
					// A fresh list is built for each mob. With mobs A, B and C, A picks between B
					// and C, and B picks between A and C.
					var targets = mobs.stream().filter(m -> m != mob).toList();
					if (!targets.isEmpty())
						mob.m_6710_(targets.get(p.m_217043_().m_188503_(targets.size())));
				}
			}
			// A null result means nothing is in range, so no effects are applied on this tick.
			var target = Relics.pointed(p, 32);
			if (target == null) return;
			// These effects are reapplied on every armor tick, so they stay topped up for as long
			// as the target stays pointed at.
			target.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 100, 2));
			target.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 100, 1));
			// This one is added only when absent. Its 40-tick timer is not refreshed, so it runs
			// out and is then added again on the next tick.
			if (!target.m_21023_(MobEffects.f_19615_))
				target.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 40));
			target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 30, 1));
			target.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 80, 2));
		}
	}
}
