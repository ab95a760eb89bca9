/*
 * Applies relic effects on the server through Forge event handlers. The attack and hurt handlers
 * cancel, rescale or redirect damage to other entities depending on which relics a player carries
 * or wears, and the death handler can cancel a player's death. The break-speed and player-tick
 * handlers adjust mining speed and attributes, and the tick handlers also run periodic checks in
 * the outer lands and on one entity type. Redirected damage goes through transfer, which sets a
 * thread-local flag that the attack and hurt handlers read so a redirected hit is not redirected
 * again. Relic use state is cleared on death, logout and dimension change.
 */
package sollanex;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import tc4revival.content.EldritchPortalTravel;

@Mod.EventBusSubscriber(modid = SollaNex.ID)
public final class RelicsEvents {
    // Set while damage is being redirected, so the handlers do not redirect it again.
    private static final ThreadLocal<Boolean> TRANSFER = ThreadLocal.withInitial(() -> false);
    /**
     * Fixed modifier ids let attribute find and replace the modifier it added on an earlier tick
     * instead of stacking a new one each tick.
     */
    private static final UUID REACH = UUID.fromString("54de0001-668f-40fb-b7fa-5bb96898ac45");
    private static final UUID KNOCKBACK = UUID.fromString("54de0002-668f-40fb-b7fa-5bb96898ac45");

    private RelicsEvents() {
    }

    /**
     * Lets code outside this class ask whether it runs inside a transfer on the current thread.
     */
    public static boolean redirected() {
        return TRANSFER.get();
    }

    /**
     * Restores the previous flag value rather than clearing it, so a transfer started inside
     * another one keeps the flag set until the outermost returns. The finally block restores the
     * flag even if m_6469_ throws. Returns whatever m_6469_ returns.
     */
    public static boolean transfer(LivingEntity entity, DamageSource source, float amount) {
        boolean old = TRANSFER.get();
        TRANSFER.set(true);
        try {
            return entity.m_6469_(source, amount);
        } finally {
            TRANSFER.set(old);
        }
    }

    /**
     * Checks Relics.inventory. This differs from Relics.wearing, which the handlers use for other
     * relics.
     */
    private static boolean carry(Player player, Relic relic) {
        return !Relics.inventory(player, relic).m_41619_();
    }

    /**
     * Runs at HIGHEST priority and skips client-side levels, hits that are already cancelled and
     * hits raised by transfer. Chaos Core on the attacker fires on a draw below 0.45, then picks
     * the attacker itself on a draw below 0.15. For example, the chance of hitting yourself is
     * 0.45 × 0.15 = 0.0675. The redirected amount is the event amount times twice a random draw,
     * so with a draw of 0.25, 10 damage becomes 10 × 0.25 × 2 = 5.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void attack(LivingAttackEvent event) {
        if (event.getEntity().m_9236_().f_46443_ || TRANSFER.get() || event.isCanceled()) {
            return;
        }
        LivingEntity target = event.getEntity();
        DamageSource source = event.getSource();
        Entity direct = source.m_7639_();
        if (direct instanceof ServerPlayer attacker) {
            if (carry(attacker, Relic.CHAOS_CORE) && attacker.m_217043_().m_188500_() < 0.45D) {
                List<LivingEntity> hits = Relics.nearby(target, 16.0D);
                if (!hits.isEmpty()) {
                    LivingEntity chosen = attacker.m_217043_().m_188500_() < 0.15D
                        ? attacker
                        : hits.get(attacker.m_217043_().m_188503_(hits.size()));
                    // The attacker is never checked with canAffect. Other picks that fail it fall
                    // through to the defender rules below.
                    if (chosen == attacker || Relics.canAffect(attacker, chosen)) {
                        transfer(chosen, source, event.getAmount() * attacker.m_217043_().m_188501_() * 2.0F);
                        // Cancelling after the redirect means the original target takes nothing
                        // from this hit.
                        event.setCanceled(true);
                        return;
                    }
                }
            }
        }
        // All rules below apply only when the attacked entity is a server player.
        if (!(target instanceof ServerPlayer player)) {
            return;
        }
        RandomSource random = player.m_217043_();
        // Unlike the attacker branch, the defender's pick is not checked with canAffect, and the
        // defender is never chosen.
        if (carry(player, Relic.CHAOS_CORE) && random.m_188500_() < 0.42D) {
            List<LivingEntity> hits = Relics.nearby(player, 16.0D);
            if (!hits.isEmpty()) {
                LivingEntity chosen = hits.get(random.m_188503_(hits.size()));
                transfer(chosen, source, event.getAmount() * random.m_188501_() * 2.0F);
                event.setCanceled(true);
                return;
            }
        }
        // The conditions are tested in order, so randomTeleport is only attempted once the chance
        // passes. A failed teleport falls through to the Dark Sun Ring rules.
        if (Relics.wearing(player, Relic.ARCANUM) && !Relics.absolute(source)
            && random.m_188500_() < RelicsConfig.value("nebulousCoreDodgeChance")
            && Relics.randomTeleport(player, 16)) {
            player.f_19802_ = 20;
            event.setCanceled(true);
            return;
        }
        if (Relics.wearing(player, Relic.DARK_SUN_RING)) {
            // Damage with this tag heals by its amount instead of hurting and is cancelled either
            // way. With the heal limit on, healing needs no hurt cooldown and then sets it to 20.
            if (source.m_269533_(DamageTypeTags.f_268745_)) {
                if (!RelicsConfig.enabled("darkSunRingHealLimit") || player.f_19802_ == 0) {
                    player.m_5634_(event.getAmount());
                    if (RelicsConfig.enabled("darkSunRingHealLimit")) {
                        player.f_19802_ = 20;
                    }
                }
                event.setCanceled(true);
            } else if (direct instanceof LivingEntity living && Relics.canAffect(player, living)
                && random.m_188500_() <= RelicsConfig.value("darkSunRingDeflectChance")
                && player.f_19802_ == 0) {
                // Deflection needs no hurt cooldown. Setting it before the transfer blocks another
                // deflection until it is 0 again.
                player.f_19802_ = 20;
                transfer(living, source, event.getAmount());
                event.setCanceled(true);
            }
        }
    }

    /**
     * Rescales the hurt amount in a fixed order: False Justice, Chaos Core, Dark Sun Ring cap and
     * boost, aegis ally share, aegis reduction, Superposition share, then Oblivion Amulet
     * absorption. For example, 10 damage with a nearby aegis ally sends 4 to the ally and leaves 6
     * for the player.
     */
    @SubscribeEvent
    public static void hurt(LivingHurtEvent event) {
        if (event.getEntity().m_9236_().f_46443_ || event.isCanceled()) {
            return;
        }
        LivingEntity target = event.getEntity();
        DamageSource source = event.getSource();
        float amount = event.getAmount();
        boolean absolute = Relics.absolute(source);
        // Because && binds tighter than ||, this needs either the receiver or the dealer to carry
        // False Justice. The hit is cancelled and reissued as "true_damage" at double the amount
        // through transfer, so this branch does not match the reissued hit again.
        if (!TRANSFER.get() && !absolute && RelicsConfig.enabled("falseJusticeEnabled")
            && (target instanceof Player receiver && carry(receiver, Relic.FALSE_JUSTICE)
            || source.m_7639_() instanceof Player dealer && carry(dealer, Relic.FALSE_JUSTICE))) {
            event.setCanceled(true);
            // f_19802_, which the comments above treat as the hurt cooldown, is cleared before the
            // reissued hit.
            target.f_19802_ = 0;
            transfer(target, Relics.damage(target.m_9236_(), "true_damage", source.m_7639_()), amount * 2.0F);
            return;
        }
        if (!(target instanceof ServerPlayer player)) {
            return;
        }
        // Scaling is skipped for transferred damage, so a redirected hit is not rescaled twice.
        if (!TRANSFER.get() && carry(player, Relic.CHAOS_CORE)) {
            amount *= player.m_217043_().m_188501_() * 2.0F;
        }
        if (!absolute && Relics.wearing(player, Relic.DARK_SUN_RING)) {
            // Amounts over the cap are cancelled outright, not clamped. Otherwise, on a draw of at
            // most 0.25, the amount is multiplied by 1 plus a draw, so 10 damage with a draw of
            // 0.5 becomes 15.
            if (amount > RelicsConfig.value("darkSunRingDamageCap")) {
                event.setCanceled(true);
                return;
            }
            if (player.m_217043_().m_188500_() <= 0.25D) {
                amount *= 1.0F + player.m_217043_().m_188501_();
            }
        }
        // A nearby aegis wearer in the same level takes part of the damage.
        if (!TRANSFER.get() && !Relics.wearing(player, Relic.ANCIENT_AEGIS)) {
            // 1024 is a squared distance, so 32 blocks. findFirst takes the first match in the
            // level's player order. The whole step is skipped if the player wears the aegis.
            Optional<ServerPlayer> ally = player.m_284548_().m_6907_().stream()
                .filter(candidate -> candidate != player && candidate.m_6084_()
                    && candidate.m_20280_(player) <= 1024.0D
                    && Relics.wearing(candidate, Relic.ANCIENT_AEGIS))
                .findFirst();
            if (ally.isPresent()) {
                transfer(ally.get(), source, amount * 0.4F);
                amount *= 0.6F;
            }
        }
        if (!absolute && Relics.wearing(player, Relic.ANCIENT_AEGIS)) {
            // Capping the config at 1 keeps the factor from going negative. A reduction of 0.3
            // turns 10 into 7.
            amount *= 1.0F - (float) Math.min(1.0D, RelicsConfig.value("ancientAegisDamageReduction"));
        }
        if (!TRANSFER.get() && Relics.wearing(player, Relic.SUPERPOSITION_RING)) {
            List<ServerPlayer> ring = Relics.wearers(player, Relic.SUPERPOSITION_RING);
            if (!ring.isEmpty()) {
                // The share ratio lies between 0.12 and 0.74. With 10 damage, a draw of 0.5 and
                // two wearers, shared is 10 × 0.43 = 4.3, each wearer gets 2.15, and the player
                // keeps 5.7.
                float shared = amount * (0.12F + player.m_217043_().m_188501_() * 0.62F);
                for (ServerPlayer other : ring) {
                    transfer(other, source, shared / ring.size());
                }
                amount -= shared;
            }
        }
        ItemStack amulet = Relics.worn(player, Relic.OBLIVION_AMULET);
        if (!absolute && !amulet.m_41619_() && Float.isFinite(amount) && amount > 0.0F) {
            // The cost is capped at Integer.MAX_VALUE before the cast. For example, 5 damage with
            // a multiplier of 1 costs 40. If pay fails, the amount falls through to setAmount
            // unchanged.
            int cost = (int) Math.min(Integer.MAX_VALUE, amount * 8.0F * RelicsConfig.value("oblivionAmuletVisMult"));
            if (Relics.pay(player, 1.0D, 0, 0, cost, 0, 0, cost)) {
                // Absorbed damage accumulates in the amulet's "damage" tag, capped at
                // Float.MAX_VALUE / 2.
                amulet.m_41784_().m_128350_("damage",
                    Math.min(Float.MAX_VALUE / 2.0F, amulet.m_41784_().m_128457_("damage") + amount));
                event.setCanceled(true);
                return;
            }
        }
        // Clamped at zero so a negative amount never reaches the event.
        event.setAmount(Math.max(0.0F, amount));
    }

    /**
     * RelicUse.clear runs before any cancellation, so a player saved by a relic is cleared as
     * well.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void death(LivingDeathEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        RelicUse.clear(player);
        if (carry(player, Relic.OMEGA_CORE)) {
            event.setCanceled(true);
            player.m_21153_(1.0F);
            return;
        }
        ItemStack tome = Relics.inventory(player, Relic.FATE_TOME);
        // pay is tested last, so nothing is paid while the tome is absent or still on cooldown.
        if (tome.m_41619_() || tome.m_41784_().m_128451_("fate_cooldown") > 0 || !Relics.pay(player, Relic.FATE_TOME)) {
            return;
        }
        // Both bounds are capped at 100000. A max of 0 gives no cooldown, and min/abs tolerate
        // swapped bounds. With min 300 and max 600, the value is 300 plus a draw with bound 301,
        // times 20.
        int min = Math.min(100000, RelicsConfig.integer("fateTomeCooldownMIN"));
        int max = Math.min(100000, RelicsConfig.integer("fateTomeCooldownMAX"));
        tome.m_41784_().m_128405_("fate_cooldown",
            max == 0 ? 0 : (Math.min(min, max) + player.m_217043_().m_188503_(Math.max(1, Math.abs(max - min) + 1))) * 20);
        event.setCanceled(true);
        player.m_21153_(player.m_21233_());
        // On a draw of at most 0.75 the first set of effects applies, otherwise the second.
        if (player.m_217043_().m_188500_() <= 0.75D) {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 200, 2));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 500, 1));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 1000));
        } else {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 600, 2));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 200));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 300, 1));
        }
        Relics.burst(player.m_9236_(), player.m_20182_());
    }

    /**
     * LOWEST priority multiplies the speed after other handlers have set it. The boosts add up:
     * 0.5 and 1.0 give a multiplier of 2.5.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void mining(PlayerEvent.BreakSpeed event) {
        Player player = event.getEntity();
        float multiplier = 1.0F;
        if (Relics.wearing(player, Relic.MINING_CHARM)) {
            multiplier += RelicsConfig.value("miningCharmBoost");
        }
        if (Relics.wearing(player, Relic.ADVANCED_MINING_CHARM)) {
            multiplier += RelicsConfig.value("advancedMiningCharmBoost");
        }
        event.setNewSpeed(event.getNewSpeed() * multiplier);
    }

    /**
     * Leaves the instance untouched when the existing modifier already has this value. Otherwise
     * it removes the old one first, so one modifier per id exists. A value of 0 leaves no modifier
     * at all.
     */
    private static void attribute(Player player, Attribute attribute, UUID id, double value) {
        AttributeInstance instance = player.m_21051_(attribute);
        if (instance == null) {
            return;
        }
        AttributeModifier old = instance.m_22111_(id);
        if (old != null && old.m_22218_() == value) {
            return;
        }
        if (old != null) {
            instance.m_22120_(id);
        }
        if (value != 0.0D) {
            instance.m_22118_(new AttributeModifier(id, "Forgotten Relics", value,
                AttributeModifier.Operation.ADDITION));
        }
    }

    /**
     * Runs on the END phase for server players only. Attributes are recomputed every tick, and
     * attribute skips unchanged values.
     */
    @SubscribeEvent
    public static void tick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player)) {
            return;
        }
        double reach = (Relics.wearing(player, Relic.MINING_CHARM) ? RelicsConfig.value("miningCharmReach") : 0.0D)
            + (Relics.wearing(player, Relic.ADVANCED_MINING_CHARM) ? RelicsConfig.value("advancedMiningCharmReach") : 0.0D);
        attribute(player, ForgeMod.BLOCK_REACH.get(), REACH, reach);
        // The knockback modifier is 1 while the aegis is worn and is removed otherwise.
        attribute(player, Attributes.f_22278_, KNOCKBACK,
            Relics.wearing(player, Relic.ANCIENT_AEGIS) ? 1.0D : 0.0D);
        RelicUse.validate(player);
        ForgottenKnowledge.tick(player);
        // In the outer lands, a player with open sky above or below is sent back to the overworld.
        if (RelicsConfig.enabled("outerLandsAntiAbuseEnabled") && Relics.outer(player.m_9236_())
            && player.f_19797_ % Math.max(1, RelicsConfig.integer("outerLandsCheckrate")) == 0) {
            // Checkrate values below 1 count as 1. Rays go 24 blocks up and down from the eyes,
            // and a miss in either direction counts as open sky. Portal travel is tried first.
            // Only if it returns false is the player teleported to the world spawn of that level.
            Vec3 eye = player.m_146892_();
            BlockHitResult above = player.m_9236_().m_45547_(new ClipContext(eye, eye.m_82520_(0.0D, 24.0D, 0.0D),
                ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player));
            BlockHitResult below = player.m_9236_().m_45547_(new ClipContext(eye, eye.m_82520_(0.0D, -24.0D, 0.0D),
                ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player));
            if ((above.m_6662_() == HitResult.Type.MISS || below.m_6662_() == HitResult.Type.MISS)
                && !EldritchPortalTravel.transfer(player, player.f_8924_.m_129783_())) {
                BlockPos destination = player.f_8924_.m_129783_().m_220360_();
                Relics.teleport(player, player.f_8924_.m_129783_(),
                    Vec3.m_82539_(destination), true);
            }
        }
    }

    /**
     * Checks botania:doppleganger entities every 20 ticks once they are more than 100 ticks old.
     */
    @SubscribeEvent
    public static void living(LivingEvent.LivingTickEvent event) {
        if (!(event.getEntity().m_9236_() instanceof ServerLevel level)) {
            return;
        }
        LivingEntity entity = event.getEntity();
        if (entity.f_19797_ > 100 && entity.f_19797_ % 20 == 0
            && ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()).toString().equals("botania:doppleganger")) {
            double radius = Math.min(64.0D, RelicsConfig.value("guardianAntiAbuseRadius"));
            // The radius is capped at 64. Zero or negative disables the check, and the entity
            // stays unless there is liquid in its box grown by the radius.
            if (radius <= 0.0D || !level.m_46855_(entity.m_20191_().m_82400_(radius))) {
                return;
            }
            Relics.burst(level, entity.m_20182_());
            // A negative radius notifies every player on the server, zero notifies nobody.
            double notificationRadius = RelicsConfig.value("guardianNotificationRadius");
            // A negative radius iterates every player on the server, and a positive one iterates
            // this level's players. The distance is compared squared, so a radius of 32 compares
            // against 1024.
            for (ServerPlayer player : notificationRadius < 0.0D ? level.m_7654_().m_6846_().m_11314_()
                : level.m_6907_()) {
                if (notificationRadius < 0.0D
                    || notificationRadius > 0.0D && player.m_20280_(entity) <= notificationRadius * notificationRadius) {
                    player.m_5661_(Component.m_237115_("message.sollanex.guardian_vanish"), false);
                }
            }
            entity.m_146870_();
        }
    }

    /**
     * Clears the same RelicUse state as on death.
     */
    @SubscribeEvent
    public static void logout(PlayerEvent.PlayerLoggedOutEvent event) {
        RelicUse.clear(event.getEntity());
    }

    /**
     * Clears relic use state on a dimension change as well.
     */
    @SubscribeEvent
    public static void dimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        RelicUse.clear(event.getEntity());
    }
}
