/*
 * Runs the passive effects of relic items on the server. `inventory` handles relics carried
 * anywhere in the player's inventory, and `worn` handles relics equipped in a Curios slot. Each
 * call reads and writes the relic stack's own tag data, so cooldowns, lifetimes and stored
 * experience stay on the item between calls. Both methods switch on the `Relic` value and leave a
 * case early when its roll or condition fails. Vis costs, recharges, damage sources and targeting
 * go through `Relics`, and settings through `RelicsConfig`.
 */
package sollanex;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

import tc4revival.aspect.Aspect;
import tc4revival.aspect.TCAspects;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotContext;

public final class RelicPassives {
    private RelicPassives() {}

    /**
     * The random branches below use chances per call, so how often they fire depends on how often
     * the caller runs this method.
     */
    public static void inventory(Relic relic, ItemStack relicStack, ServerPlayer player) {
        CompoundTag data = relicStack.m_41784_();
        RandomSource random = player.m_217043_();

        switch (relic) {
            case XP_TOME -> {
                if (!data.m_128471_("active")) return;

                // Moves up to 5 experience points per tick between the player and the tome
                long stored = Math.max(0L, data.m_128454_("experience"));
                // The player's total is the base experience of the current level plus the progress
                // fraction scaled by the level's span, rounded to whole points.
                long playerExperience = ExperienceMath.atLevel(player.f_36078_) + Math.round(player.f_36080_ * player.m_36323_());
                // Clamps the move so neither side overflows: extracting stops at Integer.MAX_VALUE
                // on the player, and depositing stops at Long.MAX_VALUE in the tome. With 3 points
                // stored and extract set, transfer is 3; with 1000 stored, it is 5.
                long available = data.m_128471_("extract")
                        ? Math.min(stored, Integer.MAX_VALUE - playerExperience)
                        : Math.min(playerExperience, Long.MAX_VALUE - stored);
                int transfer = (int)Math.min(5L, available);
                // Nothing is written when nothing moves, such as an empty tome while extracting or
                // a player with no experience while depositing.
                if (transfer <= 0) return;

                playerExperience += data.m_128471_("extract") ? transfer : -transfer;
                // Level and progress are rebuilt from the new total, so a transfer that crosses a
                // level boundary takes the same path as one that doesn't.
                int level = ExperienceMath.level(playerExperience);
                player.f_36078_ = level;
                player.f_36080_ = (float)(playerExperience - ExperienceMath.atLevel(level)) / ExperienceMath.toNext(level);
                player.f_36079_ = (int)Math.min(Integer.MAX_VALUE, playerExperience);
                player.m_6756_(0);
                // The tome changes by the opposite amount, so the combined total is kept.
                data.m_128356_("experience", stored + (data.m_128471_("extract") ? -transfer : transfer));
                player.m_150109_().m_6596_();
            }
            case OBLIVION_STONE -> OblivionRecipe.tick(relicStack, player);
            case OMEGA_CORE -> {
                for (Aspect aspect : TCAspects.catalog().primals()) Relics.recharge(player, aspect, 100);
            }
            case CHAOS_CORE -> {
                // Continues only when the roll is at most 0.000208. It then filters the registry's
                // effects by this check, picks one at random, and applies it for 100 to 2499 ticks
                // at amplifier 0 to 2.
                if (random.m_188500_() > 0.000208) return;
                List<MobEffect> effects = ForgeRegistries.MOB_EFFECTS.getValues().stream().filter(effect -> !effect.m_8093_()).toList();
                if (!effects.isEmpty()) player.m_7292_(new MobEffectInstance(effects.get(random.m_188503_(effects.size())), 100 + random.m_188503_(2400), random.m_188503_(3)));
            }
            case FATE_TOME -> {
                // The cooldown drops by one per call, and the ready message is sent on the call
                // that takes it from 1 to 0.
                int cooldown = data.m_128451_("fate_cooldown");
                if (cooldown > 0) {
                    data.m_128405_("fate_cooldown", cooldown - 1);
                    if (cooldown == 1) player.m_5661_(Component.m_237115_("message.sollanex.fate_ready"), true);
                }
                // The disaster needs the rare roll and more than one separate matching stack in
                // the streamed inventory list; one stack holding several tomes counts once.
                if (random.m_188500_() <= 0.000016 && player.m_150109_().f_35974_.stream().filter(stack -> Relics.is(stack, Relic.FATE_TOME)).count() > 1) fateDisaster(player);
            }
            default -> {}
        }
    }

    /**
     * Removes every `FATE_TOME` from all slots first, so the condition that triggered the disaster
     * is gone before any damage or explosion.
     */
    private static void fateDisaster(ServerPlayer player) {
        for (int slot = 0; slot < player.m_150109_().m_6643_(); slot++) {
            if (Relics.is(player.m_150109_().m_8020_(slot), Relic.FATE_TOME)) player.m_150109_().m_6836_(slot, ItemStack.f_41583_);
        }

        // The nearby list is copied so the player can be added to the end. Each target, the player
        // last, takes 40000 "fate" damage credited to the player and a power-16 explosion at its
        // position.
        ArrayList<LivingEntity> targets = new ArrayList<>(Relics.nearby(player, 64.0));
        targets.add(player);
        for (LivingEntity target : targets) {
            target.m_6469_(Relics.damage(player.m_9236_(), "fate", player), 40_000);
            player.m_9236_().m_255391_(player, target.m_20185_(), target.m_20186_(), target.m_20189_(), 16, true, Level.ExplosionInteraction.TNT);
        }
        // A last power-100 explosion is centred on the player after every target has been handled.
        player.m_9236_().m_255391_(player, player.m_20185_(), player.m_20186_(), player.m_20189_(), 100, true, Level.ExplosionInteraction.TNT);
    }

    public static void worn(Relic relic, ItemStack relicStack, ServerPlayer player, SlotContext slot) {
        CompoundTag data = relicStack.m_41784_();
        RandomSource random = player.m_217043_();

        switch (relic) {
            case DEIFIC_AMULET -> {
                if (RelicsConfig.enabled("deificAmuletEffectImmunity")) {
                    // Loops over a copy, because removing effects from the live collection while
                    // walking it would change it mid-loop.
                    for (MobEffectInstance effect : new ArrayList<>(player.m_21220_())) {
                        // With the debuff-only option on, effects whose type answers true to this
                        // check are left in place.
                        if (RelicsConfig.enabled("deificAmuletOnlyNegatesDebuffs") && effect.m_19544_().m_19486_()) continue;
                        player.m_21195_(effect.m_19544_());
                    }
                }
                player.m_20095_();
                // Because `&&` short-circuits, vis is charged only once this value has reached
                // zero; a successful payment sets it back to 300.
                if (player.m_20146_() <= 0 && Relics.pay(player, RelicsConfig.value("deificAmuletVisMult"), 1000, 0, 0, 1000, 0, 0)) {
                    player.m_20301_(300);
                }
                // The timer is raised to 40 only when it is above 10 and the cooldown is zero. The
                // cooldown of 32 then drops by one per call, so the boost can repeat at most once
                // every 33 calls.
                int immunity = data.m_128451_("immunity_cooldown");
                if (RelicsConfig.enabled("deificAmuletInvincibility") && immunity == 0 && player.f_19802_ > 10) {
                    player.f_19802_ = 40;
                    immunity = 32;
                }
                if (immunity > 0) data.m_128405_("immunity_cooldown", immunity - 1);
            }
            case ARCANUM -> {
                // Each else-if draws a fresh roll, so the teleport and dormancy chances apply only
                // after the earlier rolls have failed.
                if (random.m_188500_() <= 0.025 * RelicsConfig.value("arcanumGenRate")) Relics.recharge(player, Relics.randomPrimal(player), 100);
                else if (random.m_188500_() <= 0.000208) Relics.randomTeleport(player, 32);
                else if (random.m_188500_() <= 0.000027) {
                    ItemStack replacement = new ItemStack(SollaNex.item(Relic.DORMANT_ARCANUM));
                    // Lifetime is 1200 plus 0 to 5999, times the multiplier, capped at
                    // Integer.MAX_VALUE; a roll of 3000 with multiplier 1.0 gives 4200.
                    replacement.m_41784_().m_128405_("lifetime", (int)Math.min(Integer.MAX_VALUE, (1200 + random.m_188503_(6000)) * RelicsConfig.value("dormantArcanumVisMult")));
                    replace(slot, replacement);
                }
            }
            case DORMANT_ARCANUM -> {
                // A stack with no lifetime starts at 1200. The count falls only on calls where
                // `Relics.pay` succeeds, and at zero or below the slot gets a fresh `ARCANUM`.
                if (!data.m_128441_("lifetime")) data.m_128405_("lifetime", 1200);
                int lifetime = data.m_128451_("lifetime");
                if (lifetime <= 0) replace(slot, new ItemStack(SollaNex.item(Relic.ARCANUM)));
                else if (Relics.pay(player, 1.0, 3, 3, 3, 3, 3, 3)) data.m_128405_("lifetime", lifetime - 1);
            }
            case SHINY_STONE -> {
                // Kept at 1 or more so the modulo below never divides by zero.
                int checkRate = Math.max(1, RelicsConfig.integer("shinyStoneCheckrate"));
                if (player.f_19797_ % checkRate == 0) {
                    // Counting as still needs a stored previous position within 0.000001 on every
                    // axis, so the first check on a stack with no stored position reads as moving.
                    boolean still = data.m_128441_("last_x")
                            && Math.abs(data.m_128459_("last_x") - player.m_20185_()) < 0.000001
                            && Math.abs(data.m_128459_("last_y") - player.m_20186_()) < 0.000001
                            && Math.abs(data.m_128459_("last_z") - player.m_20189_()) < 0.000001;
                    // Grows by the check rate on each still check, up to 400, and resets to 0 on
                    // any movement.
                    data.m_128405_("still", still ? Math.min(400, data.m_128451_("still") + checkRate) : 0);
                    data.m_128347_("last_x", player.m_20185_());
                    data.m_128347_("last_y", player.m_20186_());
                    data.m_128347_("last_z", player.m_20189_());

                    if (still) player.m_284548_().m_8767_(ParticleTypes.f_123810_, player.m_20185_(), player.m_20186_() + 1, player.m_20189_(), 1, 0.7, 0.7, 0.7, 0.02);
                }

                // The longer the player stands still, the faster the healing
                int still = data.m_128451_("still");
                // For example, still 80 gives interval 2, and a check rate of 20 scales it to
                // round(2*20/4) = 10, so 1 health is restored every 10 ticks. A rate of 4 leaves
                // the interval as it is.
                int interval = still >= 200 ? 1 : still >= 80 ? 2 : still >= 40 ? 5 : 10;
                interval = Math.max(1, (int)Math.round(interval * checkRate / 4.0));
                if (still > 0 && player.f_19797_ % interval == 0) player.m_5634_(1);
            }
            case ANCIENT_AEGIS -> {
                // Heals 1 on every tick count that divides evenly by 20.
                if (player.f_19797_ % 20 == 0) player.m_5634_(1);
            }
            case OBLIVION_AMULET -> {
                float damage = data.m_128457_("damage");
                // Releases a random fraction of the stored damage. Nine times in ten, a release
                // over 100 is replaced by a random value under 100; for example, 500 stored and a
                // roll of 0.5 gives 250 unless that cap roll hits. The rest stays stored.
                if (random.m_188500_() <= 0.0008 && damage > 0) {
                    float release = damage * random.m_188501_();
                    if (release > 100 && random.m_188500_() <= 0.9) release = random.m_188501_() * 100;
                    data.m_128350_("damage", damage - release);
                    player.m_6469_(Relics.damage(player.m_9236_(), "oblivion", null), release);
                } else if (random.m_188500_() <= 0.0004) {
                    List<MobEffect> effects = List.of(MobEffects.f_19599_, MobEffects.f_19610_, MobEffects.f_19613_, MobEffects.f_19615_);
                    player.m_7292_(new MobEffectInstance(effects.get(random.m_188503_(effects.size())), 100 + random.m_188503_(2000), random.m_188503_(3)));
                }
            }
            case SUPERPOSITION_RING -> {
                // Swaps only on tick counts divisible by 600 that also pass a 2.5% roll, choosing
                // one player at random from `Relics.wearers`.
                if (player.f_19797_ % 600 != 0 || random.m_188500_() > 0.025) return;
                List<ServerPlayer> targets = Relics.wearers(player, relic);
                if (!targets.isEmpty()) Relics.swap(player, targets.get(random.m_188503_(targets.size())));
            }
            default -> {}
        }
    }

    /**
     * Writes into the Curios slot the relic was ticked from. Nothing changes if the entity has no
     * Curios inventory, the slot type is missing or the index is out of range.
     */
    private static void replace(SlotContext slot, ItemStack stack) {
        CuriosApi.getCuriosInventory(slot.entity()).ifPresent(inventory ->
            inventory.getStacksHandler(slot.identifier()).ifPresent(handler -> {
                if (slot.index() < handler.getSlots()) handler.getStacks().setStackInSlot(slot.index(), stack);
            }));
    }

}
