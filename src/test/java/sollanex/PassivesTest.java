/*
 * Exercises the relics that act without being used: carried items, Curios-worn relics and per-tick
 * checks. Tests observe the damage, healing, effects, attributes and teleports they cause. Short
 * helpers deal generic, fire or the mod's soul damage, and read health, reach and dig speed. Other
 * helpers fix an entity's random seed so chance rolls repeat. Seeds are tied to the order of
 * rolls, so a change in that order changes what each seed picks.
 */
package sollanex;

import static org.junit.jupiter.api.Assertions.*;
import static sollanex.Relic.*;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ForgeMod;

import org.junit.jupiter.api.Test;

import tc4revival.content.*;

class PassivesTest extends GameTest {
    BlockState stone = Blocks.f_50069_.m_49966_();

    float hp() { return player.m_21223_(); }
    boolean dead() { return player.m_21224_(); }
    void hurt(float a) { player.m_6469_(player.m_269291_().m_269425_(), a); }
    /**
     * Soul damage comes from Relics.damage; absoluteDamageSkipsRelics shows the damage-reducing
     * relics let it through in full.
     */
    void soul(float a) { player.f_19802_ = 0; player.m_6469_(Relics.damage(level, "soul", null), a); }
    void fire() { player.m_6469_(player.m_269291_().m_269387_(), 4); }
    void seed(LivingEntity e, long s) { e.m_217043_().m_188584_(s); }
    ServerPlayer other(double x) { return game.player(level, x, 64, 0.5); }
    double reach() { return player.m_21051_(ForgeMod.BLOCK_REACH.get()).m_22135_(); }
    float dig() { return player.getDigSpeed(stone, player.m_20183_()); }

    @Test
    void omegaCoreThenFateTome() {
        ItemStack core = carry(OMEGA_CORE), wand = wand(10000);
        var data = carry(FATE_TOME).m_41784_();
        game.tick(1);
        hurt(100);
        // The Omega Core leaves the carrier at 1 health after 100 damage.
        assertEquals(1, hp());
        // With the core's count at 0, the Fate Tome handles the next lethal hit.
        core.m_41764_(0);
        soul(100);
        assertEquals(20, hp());
        // each primal: +100, then -10000
        assertEquals(600, vis(wand));
        assertEquals(3, player.m_21220_().size());
        int cooldown = data.m_128451_("fate_cooldown");
        // 1200 to 2400 ticks is the default 60 to 120 seconds at 20 ticks each.
        assertTrue(cooldown >= 1200 && cooldown <= 2400);
        data.m_128405_("fate_cooldown", 1);
        game.tick(3);
        // A cooldown of 1 ends within three ticks and sends one message.
        assertEquals(1, player.messages.size());
        soul(100);
        // The wand holds only 100 per primal now, and this hit kills.
        assertTrue(dead());
        player.m_21153_(20);
        wand = wand(10000);
        data.m_128405_("fate_cooldown", 5);
        soul(100);
        assertTrue(dead());
        // On cooldown the tome neither saves nor charges, so the wand keeps all 60000.
        assertEquals(60000, vis(wand));
        player.m_21153_(20);
        carry(FATE_TOME);
        seed(player, 209177);
        game.tick(1);
        assertTrue(Relics.inventory(player, FATE_TOME).m_41619_());
        assertTrue(dead());
        // A fresh tome with seed 209177: the tome is used up, the player dies and two explosions
        // are recorded.
        assertEquals(2, level.explosions.size());
    }

    @Test
    void chaosCore() {
        carry(CHAOS_CORE);
        Zombie target = zombie(2, 64, 0.5), other = zombie(4, 64, 0.5);
        seed(player, 4096);
        player.attack(target);
        // Seed 4096 leaves the target unhurt and hurts the other zombie.
        assertEquals(20, target.m_21223_());
        assertTrue(other.m_21223_() < 20);
        seed(player, 5188);
        game.tick(1);
        assertEquals(1, player.m_21220_().size());
    }

    @Test
    void transferRedirectsOnce() {
        var other = other(4);
        carry(CHAOS_CORE);
        other.m_150109_().m_36054_(of(CHAOS_CORE));
        seed(player, 4096);
        seed(other, 4096);
        hurt(10);
        // Both carry a Chaos Core, and the player's 10 damage goes to the other player without
        // coming back.
        assertEquals(20, hp());
        // 10 x the seed's 0.6459, scaled once
        assertEquals(13.5412, other.m_21223_(), 1e-4);
    }

    @Test
    void falseJusticeDoubles() {
        carry(FALSE_JUSTICE);
        var zombie = zombie(2, 64, 0.5);
        player.attack(zombie);
        // The zombie loses 2, and the player's 3 damage lands as 6, from 20 to 14.
        assertEquals(18, zombie.m_21223_());
        hurt(3);
        assertEquals(14, hp());
        reconfigure("falseJusticeEnabled = false");
        player.f_19802_ = 0;
        hurt(3);
        // With the flag off, 3 lands as 3: 14 to 11.
        assertEquals(11, hp());
    }

    @Test
    void absoluteDamageSkipsRelics() {
        carry(FALSE_JUSTICE);
        var wand = wand(10000);
        wear(player, ANCIENT_AEGIS);
        wear(player, OBLIVION_AMULET);
        wear(player, DARK_SUN_RING);
        soul(8);
        // Soul damage 8 lands in full, 20 to 12, and no vis is taken.
        assertEquals(12, hp());
        assertEquals(60000, vis(wand));
    }

    @Test
    void deificAmulet() {
        var wand = wand(1000);
        wear(player, DEIFIC_AMULET);
        var speed = new MobEffectInstance(MobEffects.f_19596_, 9);
        player.m_7292_(speed);
        player.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 9));
        player.m_20254_(5);
        player.m_20301_(0);
        hurt(1);
        game.tick(1);
        assertEquals(List.of(speed), List.copyOf(player.m_21220_()));
        assertFalse(player.m_6060_());
        assertEquals(39, player.f_19802_);
        assertEquals(300, player.m_20146_());
        // Only speed is kept, and the wand drops from 6000 to 4000 in total.
        assertEquals(4000, vis(wand));
    }

    @Test
    void arcanum() {
        // A 33-by-33 stone floor at y 63 gives the Arcanum's teleport somewhere to land.
        for (BlockPos pos : BlockPos.m_121940_(new BlockPos(-16, 63, -16), new BlockPos(16, 63, 16))) level.m_46597_(pos, stone);
        wear(player, ARCANUM);
        seed(player, 4096);
        hurt(5);
        assertEquals(20, hp());
        assertNotEquals(new BlockPos(0, 64, 0), player.m_20183_());
        seed(player, 23215);
        game.tick(1);
        var dormant = Relics.worn(player, DORMANT_ARCANUM);
        int lifetime = dormant.m_41784_().m_128451_("lifetime");
        // The Dormant Arcanum's lifetime starts between 1200 and 7200 ticks.
        assertTrue(lifetime >= 1200 && lifetime < 7200);
        dormant.m_41784_().m_128405_("lifetime", 1);
        var wand = wand(3);
        game.tick(2);
        assertEquals(0, vis(wand));
        // With lifetime 1 and 3 centivis per primal, two ticks drain the wand to 0 and the Arcanum
        // is worn again.
        assertTrue(Relics.wearing(player, ARCANUM));
    }

    @Test
    void shinyStoneHeals() {
        wear(player, SHINY_STONE);
        player.m_21153_(10);
        game.tick(100);
        // heals at 50, 75, 100
        assertEquals(13, hp());
    }

    @Test
    void ancientAegisNearbyShares() {
        var ally = other(40);
        wear(ally, ANCIENT_AEGIS);
        ally.m_21153_(10);
        game.tick(20);
        assertEquals(11, ally.m_21223_());
        // The ally 40 blocks away heals 1 in 20 ticks.
        assertEquals(1, ally.m_21051_(Attributes.f_22278_).m_22135_());
        hurt(10);
        // Out of range, the player takes the full 10 damage.
        assertEquals(10, hp());
        ally.m_6034_(10, 64, 0.5);
        player.f_19802_ = 0;
        hurt(10);
        // At 10 blocks the ally shares: the player loses 6, from 10 to 4.
        assertEquals(4, hp());
        // 40% of 10, less 25%
        assertEquals(8, ally.m_21223_());
    }

    @Test
    void oblivionAmuletWhenPaid() {
        var amulet = wear(player, OBLIVION_AMULET);
        hurt(5);
        // Without a wand, the 5 damage lands.
        assertEquals(15, hp());
        var wand = wand(40);
        player.f_19802_ = 0;
        hurt(5);
        assertEquals(15, hp());
        assertEquals(5, amulet.m_41784_().m_128457_("damage"));
        // With 240 centivis in all, the 5 damage is stored on the amulet and 80 centivis is
        // charged, leaving 160.
        assertEquals(160, vis(wand));
        seed(player, 5184);
        player.f_19802_ = 0;
        game.tick(1);
        assertTrue(hp() < 15);
        // Seed 5184 releases stored damage: health minus what remains stored stays at 10, so every
        // point released was taken off the store.
        assertEquals(10, hp() - amulet.m_41784_().m_128457_("damage"), 1e-4);
    }

    @Test
    void superpositionRing() {
        var other = other(5.5);
        wear(player, SUPERPOSITION_RING);
        wear(other, SUPERPOSITION_RING);
        hurt(10);
        // The pair shares the 10 damage, so their healths sum to 30.
        assertEquals(30, hp() + other.m_21223_(), 1e-4);
        game.tick(599);
        seed(player, 5120);
        seed(other, 0);
        game.tick(1);
        assertEquals(5.5, player.m_20185_());
        // On the 600th tick the two swap places.
        assertEquals(0.5, other.m_20185_());
    }

    @Test
    void darkSunRing() {
        wear(player, DARK_SUN_RING);
        player.m_21153_(10);
        fire();
        fire();
        // Two fire hits heal instead, 10 to 14.
        assertEquals(14, hp());
        hurt(101);
        // 101 is above the cap of 100, and nothing lands.
        assertEquals(14, hp());
        var attacker = other(2);
        player.f_19802_ = 0;
        seed(player, 4096);
        attacker.attack(player);
        assertEquals(14, hp());
        // Seed 4096 deflects the hit: the player is unharmed and the attacker loses 1.
        assertEquals(19, attacker.m_21223_());
        soul(101);
        // Soul damage passes the ring and kills.
        assertTrue(dead());
    }

    @Test
    void miningCharms() {
        wear(player, MINING_CHARM);
        game.tick(1);
        assertEquals(1.5F, dig());
        // Dig is 1 plus 0.5 and reach is 4.5 plus 1.
        assertEquals(5.5, reach());
        wear(player, ADVANCED_MINING_CHARM);
        game.tick(1);
        assertEquals(2F, dig());
        // The advanced charm gives 1 plus 1 and 4.5 plus 2.
        assertEquals(6.5, reach());
        wear(player, DARK_SUN_RING);
        game.tick(1);
        // Reach goes back to the base 4.5.
        assertEquals(4.5, reach());
    }

    @Test
    void outerLandsSendBack() {
        var outer = game.level(ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("thaumcraft:outer_lands")));
        outer.m_46597_(new BlockPos(3, 70, 3), stone);
        outer.m_46597_(new BlockPos(3, 60, 3), stone);
        player.m_8999_(outer, 3.5, 64, 3.5, 0, 0);
        game.tick(20);
        // With no link the player stays in the outer lands.
        assertSame(outer, player.m_9236_());
        EldritchPortalTravel.link(player, level, new BlockPos(7, 64, 7));
        player.m_6034_(3.5, 72, 3.5);
        game.tick(20);
        // After a link, the check sends the player to the linked position.
        assertEquals(new BlockPos(7, 64, 7), player.m_20183_());
        player.m_8999_(outer, 3.5, 72, 3.5, 0, 0);
        game.tick(20);
        // On the next visit the player is sent to 0, 64, 0 instead.
        assertEquals(new BlockPos(0, 64, 0), player.m_20183_());
    }

    @Test
    void guardianBesideLiquid() {
        var guardian = game.entityType("botania:doppleganger", new EntityType<>(Zombie::new, MobCategory.MONSTER, .6F, 1.95F)).m_20615_(level);
        guardian.m_6034_(5, 64, 0);
        level.m_7967_(guardian);
        var far = other(100);
        game.tick(120);
        // Without liquid nearby the guardian stays for 120 ticks.
        assertFalse(guardian.m_213877_());
        level.m_46597_(new BlockPos(12, 64, 0), Blocks.f_49990_.m_49966_());
        game.tick(20);
        assertTrue(guardian.m_213877_());
        assertEquals(1, player.messages.size());
        // Water 7 blocks away removes it, and only the nearby player is told, not the one 100
        // blocks off.
        assertTrue(far.messages.isEmpty());
    }

    @Test
    void castEndsOnDeathOrDimensionChange() {
        hold(DIMENSIONAL_MIRROR);
        carry(OMEGA_CORE);
        use(true);
        use(false);
        game.tick(1);
        assertTrue(player.m_6117_());
        hurt(100);
        game.tick(1);
        // Dying, even when the Omega Core saves the player, ends the mirror cast.
        assertFalse(player.m_6117_());
        use(false);
        player.m_8999_(nether(), 0.5, 64, 0.5, 0, 0);
        player.m_8999_(level, 0.5, 64, 0.5, 0, 0);
        game.tick(1);
        // Leaving for the nether and coming back also ends it.
        assertFalse(player.m_6117_());
    }

    @Test
    void castEndsOnLogout() {
        hold(TELEKINESIS_TOME);
        wand(25000);
        Zombie held = zombie(0.5, 64, 6.5);
        use(false);
        game.server.m_6846_().remove(player);
        // Looking away: only a cast that outlived the logout would still strike the held zombie.
        player.m_146922_(180);
        RelicUse.telekinesisAttack(player);
        assertEquals(20, held.m_21223_());
    }
}
