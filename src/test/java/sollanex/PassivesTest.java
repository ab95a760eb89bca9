package sollanex;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ForgeMod;

import org.junit.jupiter.api.Test;

import tc4revival.aspect.Aspect;
import tc4revival.aspect.TCAspects;
import tc4revival.content.CastingWandItem;
import tc4revival.content.EldritchPortalTravel;

import top.theillusivec4.curios.api.CuriosApi;

class PassivesTest extends GameTest {
    final BlockState stone = Blocks.f_50069_.m_49966_();

    DamageSource magic() { return player.m_269291_().m_269425_(); }
    DamageSource soul() { return Relics.damage(level, "soul", null); }
    void seed(LivingEntity entity, long seed) { entity.m_217043_().m_188584_(seed); }
    ServerPlayer other(double x) { return game.player(level, x, 64, 0.5); }
    void off(String slot) { CuriosApi.getCuriosInventory(player).resolve().orElseThrow().setEquippedCurio(slot, 0, ItemStack.f_41583_); }
    int vis(ItemStack wand) { return TCAspects.catalog().primals().stream().mapToInt(a -> CastingWandItem.WAND.vis(wand, a)).sum(); }
    float reach() { return (float) player.m_21051_(ForgeMod.BLOCK_REACH.get()).m_22135_(); }

    @Test
    void omegaCoreRechargesEveryPrimal() {
        ItemStack wand = wand(0);
        carry(Relic.OMEGA_CORE);
        game.tick(2);
        for (Aspect aspect : TCAspects.catalog().primals()) assertEquals(200, CastingWandItem.WAND.vis(wand, aspect));
    }

    @Test
    void fateTomeCancelsADeathThenCoolsDown() {
        ItemStack wand = wand(10000), tome = carry(Relic.FATE_TOME);
        player.m_6469_(magic(), 100);
        assertEquals(20, player.m_21223_());
        assertEquals(0, vis(wand));
        assertEquals(3, player.m_21220_().size());
        int cooldown = tome.m_41784_().m_128451_("fate_cooldown");
        assertTrue(cooldown >= 1200 && cooldown <= 2400, "" + cooldown);
        tome.m_41784_().m_128405_("fate_cooldown", 2);
        game.tick(3);
        assertEquals(List.of("The Fate Tome is ready again."), player.messages.stream().map(Component::getString).toList());
    }

    @Test
    void fateTomeYieldsToOmegaCoreAndLetsDeathThroughWhenCoolingOrUnpaid() {
        ItemStack core = carry(Relic.OMEGA_CORE), tome = carry(Relic.FATE_TOME), wand = wand(10000);
        player.m_6469_(magic(), 100);
        assertEquals(1, player.m_21223_());
        core.m_41764_(0);
        tome.m_41784_().m_128405_("fate_cooldown", 5);
        player.f_19802_ = 0;
        player.m_6469_(magic(), 100);
        assertTrue(player.m_21224_());
        assertEquals(60000, vis(wand));
        wand.m_41764_(0);
        tome.m_41784_().m_128405_("fate_cooldown", 0);
        player.m_21153_(20);
        player.f_19802_ = 0;
        player.m_6469_(magic(), 100);
        assertTrue(player.m_21224_());
    }

    @Test
    void twoFateTomesBringDisaster() {
        carry(Relic.FATE_TOME);
        carry(Relic.FATE_TOME);
        Zombie zombie = zombie(5, 64, 0.5);
        seed(player, 209177);
        game.tick(1);
        assertTrue(Relics.inventory(player, Relic.FATE_TOME).m_41619_());
        assertTrue(player.m_21224_() && zombie.m_21224_());
        assertEquals(3, level.explosions.size());
    }

    @Test
    void chaosCoreSendsHitsElsewhereAndRarelyGivesAnEffect() {
        carry(Relic.CHAOS_CORE);
        Zombie target = zombie(2, 64, 0.5), other = zombie(4, 64, 0.5);
        seed(player, 4096);
        player.attack(target);
        assertEquals(20, target.m_21223_());
        assertTrue(other.m_21223_() < 20);
        seed(player, 5188);
        game.tick(1);
        assertEquals(1, player.m_21220_().size());
    }

    @Test
    void redirectedDamageIsNotRedirectedAgain() {
        ServerPlayer other = other(4);
        carry(Relic.CHAOS_CORE);
        other.m_150109_().m_36054_(new ItemStack(SollaNex.item(Relic.CHAOS_CORE)));
        seed(player, 4096);
        seed(other, 4096);
        player.m_6469_(magic(), 10);
        assertEquals(20, player.m_21223_());
        // 10 at the seed's factor of 0.6459, unscaled a second time
        assertEquals(13.5412, other.m_21223_(), 1e-4);
    }

    @Test
    void falseJusticeDoublesDamageDealtOrTakenAsTrueDamage() {
        carry(Relic.FALSE_JUSTICE);
        Zombie zombie = zombie(2, 64, 0.5);
        player.attack(zombie);
        assertEquals(18, zombie.m_21223_());
        player.m_6469_(magic(), 3);
        assertEquals(14, player.m_21223_());
    }

    @Test
    void absoluteDamageSkipsTheRelics() {
        carry(Relic.FALSE_JUSTICE);
        ItemStack wand = wand(10000);
        for (Relic relic : List.of(Relic.ANCIENT_AEGIS, Relic.OBLIVION_AMULET, Relic.DARK_SUN_RING)) wear(player, relic);
        player.m_6469_(soul(), 8);
        assertEquals(12, player.m_21223_());
        assertEquals(60000, vis(wand));
    }

    @Test
    void deificAmuletClearsDebuffsAndFireRefillsAirForVisAndGrantsInvincibility() {
        wear(player, Relic.DEIFIC_AMULET);
        player.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 100));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 100));
        player.m_20254_(5);
        player.m_20301_(0);
        player.m_6469_(magic(), 1);
        game.tick(1);
        assertEquals(List.of(MobEffects.f_19596_), player.m_21220_().stream().map(MobEffectInstance::m_19544_).toList());
        assertFalse(player.m_6060_());
        assertEquals(0, player.m_20146_());
        assertEquals(39, player.f_19802_);
        ItemStack wand = wand(1000);
        game.tick(1);
        assertEquals(300, player.m_20146_());
        assertEquals(4000, vis(wand));
    }

    @Test
    void arcanumDodgesAnAttackByTeleporting() {
        for (BlockPos pos : BlockPos.m_121940_(new BlockPos(-16, 63, -16), new BlockPos(16, 63, 16))) level.m_46597_(pos, stone);
        wear(player, Relic.ARCANUM);
        seed(player, 4096);
        player.m_6469_(magic(), 5);
        assertEquals(20, player.m_21223_());
        assertNotEquals(new BlockPos(0, 64, 0), player.m_20183_());
    }

    @Test
    void arcanumTurnsDormantAndBackOnceItsLifetimeIsPaid() {
        wear(player, Relic.ARCANUM);
        seed(player, 23215);
        game.tick(1);
        ItemStack dormant = Relics.worn(player, Relic.DORMANT_ARCANUM);
        int lifetime = dormant.m_41784_().m_128451_("lifetime");
        assertTrue(lifetime >= 1200 && lifetime < 7200, "" + lifetime);
        dormant.m_41784_().m_128405_("lifetime", 1);
        ItemStack wand = wand(3);
        game.tick(2);
        assertEquals(0, vis(wand));
        assertTrue(Relics.wearing(player, Relic.ARCANUM));
    }

    @Test
    void shinyStoneHealsFasterTheLongerThePlayerStandsStill() {
        wear(player, Relic.SHINY_STONE);
        player.m_21153_(10);
        game.tick(100);
        // Heals at ticks 50, 75 and 100.
        assertEquals(13, player.m_21223_());
        assertFalse(level.particles.isEmpty());
    }

    @Test
    void ancientAegisHealsResistsKnockbackAndReducesDamage() {
        wear(player, Relic.ANCIENT_AEGIS);
        player.m_21153_(10);
        game.tick(20);
        assertEquals(11, player.m_21223_());
        assertEquals(1, player.m_21051_(Attributes.f_22278_).m_22135_());
        player.m_6469_(magic(), 8);
        assertEquals(5, player.m_21223_());
        off("belt");
        game.tick(1);
        assertEquals(0, player.m_21051_(Attributes.f_22278_).m_22135_());
    }

    @Test
    void onlyANearbyAegisWearerSharesDamage() {
        ServerPlayer ally = other(40);
        wear(ally, Relic.ANCIENT_AEGIS);
        player.m_6469_(magic(), 10);
        assertEquals(10, player.m_21223_());
        ally.m_6034_(10, 64, 0.5);
        player.f_19802_ = 0;
        player.m_6469_(magic(), 10);
        assertEquals(4, player.m_21223_());
        // 40% of 10, less the aegis' 25%
        assertEquals(17, ally.m_21223_());
    }

    @Test
    void oblivionAmuletStoresDamageWhenPaidAndReleasesIt() {
        ItemStack amulet = wear(player, Relic.OBLIVION_AMULET);
        player.m_6469_(magic(), 5);
        assertEquals(15, player.m_21223_());
        ItemStack wand = wand(40);
        player.f_19802_ = 0;
        player.m_6469_(magic(), 5);
        assertEquals(15, player.m_21223_());
        assertEquals(5, amulet.m_41784_().m_128457_("damage"));
        assertEquals(160, vis(wand));
        seed(player, 5184);
        player.f_19802_ = 0;
        game.tick(1);
        assertTrue(player.m_21223_() < 15);
        assertEquals(10, player.m_21223_() - amulet.m_41784_().m_128457_("damage"), 1e-4);
    }

    @Test
    void superpositionRingSharesDamageAndSometimesSwapsPlaces() {
        ServerPlayer other = other(5.5);
        wear(player, Relic.SUPERPOSITION_RING);
        wear(other, Relic.SUPERPOSITION_RING);
        player.m_6469_(magic(), 10);
        assertEquals(30, player.m_21223_() + other.m_21223_(), 1e-4);
        assertTrue(other.m_21223_() > 12.5 && other.m_21223_() < 18.9, "" + other.m_21223_());
        game.tick(599);
        seed(player, 5120);
        seed(other, 0);
        game.tick(1);
        assertEquals(5.5, player.m_20185_());
        assertEquals(0.5, other.m_20185_());
    }

    @Test
    void darkSunRingHealsFromFireAndDeflectsAttackers() {
        wear(player, Relic.DARK_SUN_RING);
        player.m_21153_(10);
        player.m_6469_(player.m_269291_().m_269387_(), 4);
        assertEquals(14, player.m_21223_());
        ServerPlayer attacker = other(2);
        player.f_19802_ = 0;
        seed(player, 4096);
        attacker.attack(player);
        assertEquals(14, player.m_21223_());
        assertEquals(19, attacker.m_21223_());
    }

    @Test
    void darkSunRingHealsOnceInItsLimitAndCancelsHitsOverTheCap() {
        wear(player, Relic.DARK_SUN_RING);
        player.m_21153_(10);
        player.m_6469_(player.m_269291_().m_269387_(), 4);
        player.m_6469_(player.m_269291_().m_269387_(), 4);
        assertEquals(14, player.m_21223_());
        player.m_6469_(magic(), 101);
        assertEquals(14, player.m_21223_());
        player.f_19802_ = 0;
        player.m_6469_(soul(), 101);
        assertTrue(player.m_21224_());
    }

    @Test
    void miningCharmsSpeedDiggingAndAddReachWhileWorn() {
        wear(player, Relic.MINING_CHARM);
        game.tick(1);
        assertEquals(1.5F, player.getDigSpeed(stone, player.m_20183_()));
        assertEquals(5.5F, reach());
        wear(player, Relic.ADVANCED_MINING_CHARM);
        game.tick(1);
        assertEquals(2F, player.getDigSpeed(stone, player.m_20183_()));
        assertEquals(6.5F, reach());
        off("ring");
        game.tick(1);
        assertEquals(4.5F, reach());
    }

    @Test
    void outerLandsSendPlayersUnderOpenSkyBack() {
        ServerLevel outer = game.level(ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("thaumcraft", "outer_lands")));
        outer.m_46597_(new BlockPos(3, 70, 3), stone);
        outer.m_46597_(new BlockPos(3, 60, 3), stone);
        player.m_8999_(outer, 3.5, 64, 3.5, 0, 0);
        game.tick(20);
        assertSame(outer, player.m_9236_());
        EldritchPortalTravel.link(player, level, new BlockPos(7, 64, 7));
        player.m_6034_(5.5, 64, 5.5);
        game.tick(20);
        assertSame(level, player.m_9236_());
        assertEquals(7.5, player.m_20185_());
        player.m_8999_(outer, 5.5, 64, 5.5, 0, 0);
        game.tick(20);
        assertSame(level, player.m_9236_());
        assertEquals(new BlockPos(0, 64, 0), player.m_20183_());
    }

    @Test
    void guardianBesideLiquidVanishesAndNearbyPlayersAreTold() {
        EntityType<Zombie> type = game.entityType("botania:doppleganger", new EntityType<>(Zombie::new, MobCategory.MONSTER, .6F, 1.95F));
        Zombie guardian = type.m_20615_(level);
        guardian.m_6034_(5, 64, 0);
        level.m_7967_(guardian);
        ServerPlayer far = other(100);
        game.tick(120);
        assertFalse(guardian.m_213877_());
        level.m_46597_(new BlockPos(12, 64, 0), Blocks.f_49990_.m_49966_());
        game.tick(20);
        assertTrue(guardian.m_213877_());
        assertEquals(1, player.messages.size());
        assertTrue(far.messages.isEmpty());
    }

    @Test
    void aCastEndsOnDeathAndDimensionChange() {
        hold(Relic.DIMENSIONAL_MIRROR);
        carry(Relic.OMEGA_CORE);
        use(true);
        use(false);
        game.tick(1);
        assertTrue(player.m_6117_());
        player.m_6469_(magic(), 100);
        game.tick(1);
        assertFalse(player.m_6117_());
        use(false);
        player.m_8999_(game.server.m_129880_(Level.f_46429_), 0.5, 64, 0.5, 0, 0);
        player.m_8999_(level, 0.5, 64, 0.5, 0, 0);
        game.tick(1);
        assertFalse(player.m_6117_());
    }
}
