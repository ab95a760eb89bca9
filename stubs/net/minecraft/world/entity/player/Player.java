// Stand-in for Minecraft's Player: inventory, experience, food, menus, messages, game mode, attack and the player tick.
package net.minecraft.world.entity.player;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.*;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;

public abstract class Player extends LivingEntity {
   private final Inventory inventory = new Inventory(this); private final FoodData food = new FoodData();
   protected GameType gameMode = GameType.SURVIVAL;
   public int f_36078_, f_36079_; public float f_36080_;
   public final InventoryMenu f_36095_ = new InventoryMenu(); public AbstractContainerMenu f_36096_ = f_36095_;
   public final List<Component> messages = new ArrayList<>();
   protected Player(EntityType<? extends Player> type, Level level) { super(type, level); add(ForgeMod.BLOCK_REACH.get()); base(Attributes.f_22281_, 1); }
   public Inventory m_150109_() { return inventory; }
   public FoodData m_36324_() { return food; }
   public boolean m_7500_() { return gameMode == GameType.CREATIVE; }
   public boolean m_5833_() { return gameMode == GameType.SPECTATOR; }
   public boolean m_7099_(Player other) { return true; }
   public float m_20192_() { return 1.62f; }
   protected boolean immune(DamageSource source) { return (m_7500_() || m_5833_()) && !source.m_269533_(DamageTypeTags.f_268738_); }
   public void m_5661_(Component message, boolean actionBar) { messages.add(message); }
   public ItemStack m_21120_(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? inventory.f_35974_.get(inventory.f_35977_) : inventory.f_35976_.get(0); }
   public void m_21008_(InteractionHand hand, ItemStack stack) { if (hand == InteractionHand.MAIN_HAND) inventory.f_35974_.set(inventory.f_35977_, stack); else inventory.f_35976_.set(0, stack); }
   public int m_36323_() { return f_36078_ >= 30 ? 112 + (f_36078_ - 30) * 9 : f_36078_ >= 15 ? 37 + (f_36078_ - 15) * 5 : 7 + f_36078_ * 2; }
   public void m_6749_(int levels) { f_36078_ += levels; if (f_36078_ < 0) { f_36078_ = 0; f_36080_ = 0; f_36079_ = 0; } }
   /**
    * Posts no PlayerXpEvent.XpChange, which Forge's player posts first to cancel or change the
    * points.
    */
   public void m_6756_(int points) {
      f_36080_ += (float) points / m_36323_(); f_36079_ = (int) Math.max(0, Math.min(Integer.MAX_VALUE, (long) f_36079_ + points));
      while (f_36080_ < 0) { float left = f_36080_ * m_36323_(); boolean had = f_36078_ > 0; m_6749_(-1); f_36080_ = had ? 1 + left / m_36323_() : 0; }
      while (f_36080_ >= 1) { f_36080_ = (f_36080_ - 1) * m_36323_(); m_6749_(1); f_36080_ /= m_36323_(); }
   }
   /**
    * Starts from 1. Minecraft first works in tool speed, efficiency, haste, mining fatigue, water
    * and being off the ground before posting BreakSpeed.
    */
   public float getDigSpeed(BlockState state, BlockPos pos) { PlayerEvent.BreakSpeed e = new PlayerEvent.BreakSpeed(this, state, 1, pos); return MinecraftForge.EVENT_BUS.post(e) ? -1 : e.getNewSpeed(); }
   /**
    * Posts no AttackEntityEvent and skips cooldown, criticals, enchantments, sweep and knockback.
    */
   public boolean attack(Entity target) {
      ItemStack stack = m_21205_();
      return stack.m_41720_().onLeftClickEntity(stack, this, target) || target.m_6469_(m_269291_().m_269075_(this), (float) m_21051_(Attributes.f_22281_).m_22135_());
   }
   public void m_8119_() {
      MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
      super.m_8119_();
      inventory.m_36068_();
      MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
   }
}
