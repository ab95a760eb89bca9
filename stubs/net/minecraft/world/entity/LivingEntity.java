// Stand-in for Minecraft's LivingEntity: health, hurt and death through Forge's events, effects, attributes, hands, item use.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.*;

public abstract class LivingEntity extends Entity {
   private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
   private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
   private final ItemStack[] hands = {ItemStack.f_41583_, ItemStack.f_41583_};
   private float health, lastHurt; private ItemStack useItem = ItemStack.f_41583_; private int useRemaining; private InteractionHand usedHand = InteractionHand.MAIN_HAND;
   protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
      super(type, level);
      for (Attribute a : new Attribute[]{Attributes.f_22276_, Attributes.f_22278_, Attributes.f_22279_, Attributes.f_22281_}) add(a);
      health = m_21233_();
   }
   protected AttributeInstance add(Attribute attribute) { return attributes.computeIfAbsent(attribute, AttributeInstance::new); }
   protected void base(Attribute attribute, double value) { add(attribute).m_22100_(value); }
   protected void m_8097_() {}
   protected void m_7380_(CompoundTag tag) { tag.m_128350_("Health", health); }
   protected void m_7378_(CompoundTag tag) { if (tag.m_128441_("Health")) m_21153_(tag.m_128457_("Health")); }
   public AttributeInstance m_21051_(Attribute attribute) { return attributes.get(attribute); }
   public float m_21233_() { return (float) m_21051_(Attributes.f_22276_).m_22135_(); }
   public float m_21223_() { return health; }
   public void m_21153_(float health) { this.health = Math.max(0, Math.min(m_21233_(), health)); }
   /**
    * Posts no LivingHealEvent, which Forge's heal posts first to change or cancel the amount.
    */
   public void m_5634_(float amount) { if (health > 0) m_21153_(health + amount); }
   public boolean m_21224_() { return health <= 0; }
   public boolean m_6084_() { return !m_213877_() && health > 0; }
   protected boolean immune(DamageSource source) { return false; }
   public boolean m_6469_(DamageSource source, float amount) {
      if (m_9236_().f_46443_ || m_21224_() || MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount)) || immune(source)) return false;
      if (f_19802_ > 10 && !source.m_269533_(DamageTypeTags.f_268738_)) { if (amount <= lastHurt) return false; float excess = amount - lastHurt; lastHurt = amount; amount = excess; }
      else { lastHurt = amount; f_19802_ = 20; }
      LivingHurtEvent hurt = new LivingHurtEvent(this, source, amount);
      if (MinecraftForge.EVENT_BUS.post(hurt) || hurt.getAmount() <= 0) return true;
      // The LivingHurtEvent amount comes off health as is. Minecraft first applies armor,
      // resistance, enchantments and absorption, and posts LivingDamageEvent.
      m_21153_(health - hurt.getAmount());
      if (m_21224_()) MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source));
      return true;
   }
   protected void m_6088_() { m_6469_(m_269291_().source("out_of_world", null, null), 4); }
   public Collection<MobEffectInstance> m_21220_() { return effects.values(); }
   public boolean m_21023_(MobEffect effect) { return effects.containsKey(effect); }
   public boolean m_7292_(MobEffectInstance e) { MobEffectInstance old = effects.putIfAbsent(e.m_19544_(), e); return old == null || old.m_19558_(e); }
   public boolean m_21195_(MobEffect effect) { return effects.remove(effect) != null; }
   public boolean m_142582_(Entity e) { return e.m_9236_() == m_9236_() && e.m_146892_().m_82557_(m_146892_()) <= 128 * 128 && m_9236_().m_45547_(new ClipContext(m_146892_(), e.m_146892_(), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this)).m_6662_() == HitResult.Type.MISS; }
   public ItemStack m_21120_(InteractionHand hand) { return hands[hand.ordinal()]; }
   public void m_21008_(InteractionHand hand, ItemStack stack) { hands[hand.ordinal()] = stack; }
   public ItemStack m_21205_() { return m_21120_(InteractionHand.MAIN_HAND); }
   public boolean m_6117_() { return !useItem.m_41619_(); }
   public ItemStack m_21211_() { return useItem; }
   public int m_21212_() { return useRemaining; }
   public void m_6672_(InteractionHand hand) { ItemStack stack = m_21120_(hand); if (!stack.m_41619_() && !m_6117_()) { useItem = stack; useRemaining = stack.m_41779_(); usedHand = hand; } }
   public void m_5810_() { if (!useItem.m_41619_()) useItem.m_41674_(m_9236_(), this, useRemaining); useItem = ItemStack.f_41583_; useRemaining = 0; }
   /**
    * Posts none of Forge's LivingEntityUseItemEvent stages here or when starting and releasing, so
    * handlers can neither cancel use nor change its duration.
    */
   private void useTick() {
      ItemStack held = m_21120_(usedHand);
      if (held.m_41720_() != useItem.m_41720_()) { m_5810_(); return; }
      useItem = held;
      if (useRemaining > 0) useItem.m_41731_(m_9236_(), this, useRemaining);
      if (!useItem.m_41619_() && --useRemaining == 0 && !m_9236_().f_46443_) {
         ItemStack result = useItem.m_41671_(m_9236_(), this);
         if (result != useItem) m_21008_(usedHand, result);
         useItem = ItemStack.f_41583_;
      }
   }
   public void m_8119_() {
      if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this)) || m_213877_()) return;
      super.m_8119_();
      if (f_19802_ > 0) f_19802_--;
      effects.values().removeIf(e -> !e.tick());
      if (!useItem.m_41619_()) useTick();
      // Dead non-players are removed in the tick they die, where Minecraft removes them only after
      // 20 death ticks.
      if (m_21224_() && !(this instanceof Player)) m_146870_();
   }
}
