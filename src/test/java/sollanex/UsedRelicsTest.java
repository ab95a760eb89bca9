/*
 * Runs each used relic end to end. A test holds or carries the relic, funds a wand through
 * wand(n), triggers use, then advances ticks until a teleport, weather change, hit or payment
 * shows on the expected tick. count tallies live projectiles of one kind by filtering on kind. vis
 * reads one aspect from a wand through CastingWandItem.WAND and the TCAspects catalogue. The
 * refused tests expect use to return false when nothing pays, a cooldown runs, the target or
 * destination is not allowed, or config disables the void grimoire.
 */
package sollanex;

import static org.junit.jupiter.api.Assertions.*;
import static sollanex.Relic.*;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;
import sollanex.RelicProjectile.Kind;
import tc4revival.aspect.TCAspects;
import tc4revival.content.CastingWandItem;

class UsedRelicsTest extends GameTest {
    long count(Kind kind) { return level.entities.stream().filter(e -> e instanceof RelicProjectile p && p.kind() == kind).count(); }
    int vis(ItemStack wand, String aspect) { return CastingWandItem.WAND.vis(wand, TCAspects.catalog().require(aspect)); }

    @Test
    void ghastlySkullLeavesOneHealth() {
        hold(GHASTLY_SKULL);
        assertTrue(use(false));
        assertEquals(1f, player.m_21223_());
    }

    @Test
    void mirrorSavesASpotAndCastsBackToItAcrossLevels() {
        player.m_8999_(nether(), 3.5, 70, 3.5, 0, 0);
        ItemStack mirror = hold(DIMENSIONAL_MIRROR);
        use(true);
        assertTrue(mirror.m_41790_());
        player.m_8999_(level, 0.5, 64, 0.5, 0, 0);
        assertTrue(use(false));
        // The cast takes 80 ticks: at tick 79 the player is still in this level, and at tick 80 it
        // stands at the saved nether spot, half a block above the saved y of 70.
        game.tick(79);
        assertSame(level, player.m_9236_());
        game.tick(1);
        assertSame(nether(), player.m_9236_());
        assertEquals(new Vec3(3.5, 70.5, 3.5), player.m_20182_());
    }

    @Test
    void teleportationTomeLeapsSixteenAheadForVis() {
        hold(TELEPORTATION_TOME);
        ItemStack wand = wand(240);
        assertTrue(use(true));
        // From z 0.5, sixteen ahead is 16.5; aer falls from the wand's 240 to 80, a cost of 160.
        assertEquals(new Vec3(0.5, 64, 16.5), player.m_20182_());
        assertEquals(80, vis(wand, "aer"));
    }

    @Test
    void discordSwapsOrStandsOnTheBlockPointedAt() {
        carry(TELEPORTATION_TOME);
        wand(1000);
        Zombie zombie = zombie(0.5, 64, 10.5);
        assertTrue(RelicUse.discord(player));
        assertEquals(10.5, player.m_20189_());
        assertEquals(0.5, zombie.m_20189_());
        // With the zombie now behind, the block 40 ahead at y 65 becomes the aim, and the player
        // lands on top at y 66, centred at z 40.5.
        game.tick(20);
        level.m_46597_(new BlockPos(0, 65, 40), Blocks.f_50069_.m_49966_());
        assertTrue(RelicUse.discord(player));
        assertEquals(new Vec3(0.5, 66, 40.5), player.m_20182_());
    }

    @Test
    void spellsPayFireTheirKindAndCoolDown() {
        hold(CRIMSON_SPELL);
        ItemStack wand = wand(1000);
        Relic[] spells = {CRIMSON_SPELL, ELDRITCH_SPELL, THUNDERPEAL};
        Kind[] kinds = {Kind.CRIMSON, Kind.ELDRITCH, Kind.THUNDER};
        int[] cooldowns = {30, 20, 30};
        for (int i = 0; i < 3; i++) {
            hold(spells[i]);
            assertTrue(use(false));
            assertEquals(1, count(kinds[i]));
            game.tick(cooldowns[i] - 1);
            assertFalse(use(false));
            game.tick(1);
        }
        // From the 1000 given, the three casts spent 760 perditio and 135 aer.
        assertEquals(240, vis(wand, "perditio"));
        assertEquals(865, vis(wand, "aer"));
    }

    @Test
    void heldTomesFireEverySecondTick() {
        level.m_46597_(new BlockPos(0, 65, 30), Blocks.f_50069_.m_49966_());
        hold(MISSILE_TOME);
        wand(10000);
        Relic[] tomes = {MISSILE_TOME, LUNAR_FLARES, APOTHEOSIS, CHAOS_TOME};
        Kind[] kinds = {Kind.MISSILE, Kind.LUNAR, Kind.BABYLON, Kind.CHAOS};
        for (int i = 0; i < 4; i++) {
            hold(tomes[i]);
            assertTrue(use(false));
            game.tick(5);
            // Five ticks give two shots of each kind; shots left from earlier tomes don't count,
            // because count filters by kind.
            assertEquals(2, count(kinds[i]));
            player.m_5810_();
        }
    }

    @Test
    void weatherStoneClearsTheRainAfterItsCast() {
        level.m_8606_(0, 6000, true, false);
        hold(WEATHER_STONE);
        ItemStack wand = wand(2500);
        assertTrue(use(false));
        game.tick(59);
        assertTrue(level.m_46471_());
        game.tick(1);
        assertFalse(level.m_46471_());
        assertEquals(0, vis(wand, "aqua"));
    }

    @Test
    void telekinesisPullsTheTargetAndTheAttackHitsIt() {
        Zombie zombie = zombie(0.5, 64, 12.5);
        hold(TELEKINESIS_TOME);
        wand(1000);
        assertTrue(use(false));
        game.tick(1);
        // 30% of the way to 7.5 ahead of the eyes
        assertEquals(new Vec3(0, 0.486, -1.35).m_82546_(zombie.m_20184_()).m_82553_(), 0, 1e-6);
        RelicUse.telekinesisAttack(player);
        assertTrue(zombie.m_21223_() <= 16);
    }

    @Test
    void obeliskDrainerRechargesAWandWhileInRange() {
        Block obelisk = new Block(true, false);
        game.block("thaumcraft:eldritch_obelisk", obelisk);
        level.m_46597_(new BlockPos(3, 64, 0), obelisk.m_49966_());
        hold(OBELISK_DRAINER);
        ItemStack wand = wand(0);
        player.m_21153_(10);
        assertTrue(use(false));
        game.tick(31);
        assertTrue(vis(wand) >= 750);
        assertTrue(player.m_21223_() > 13);
        // At x 30 the player is out of the obelisk's range, so a single tick must end the use.
        player.m_6034_(30, 64, 0.5);
        game.tick(1);
        assertFalse(player.m_6117_());
    }

    @Test
    void soulTomeRootsShocksTheCloseAndDrainsTheFar() {
        Zombie near = zombie(2.5, 64, 0.5), far = zombie(10.5, 64, 0.5);
        hold(SOUL_TOME);
        wand(10000);
        // The nonzero vector set before casting must be cleared after one tick, which shows the
        // root.
        player.m_20334_(1, 0, 1);
        assertTrue(use(false));
        game.tick(1);
        assertEquals(Vec3.f_82478_, player.m_20184_());
        // shocks from tick 22, drains on tick 25
        game.tick(24);
        // 1 + 24 ticks reach tick 25, past the near zombie's shocks and exactly at the far
        // zombie's single drain of 2.
        assertFalse(near.m_6084_());
        assertEquals(18, far.m_21223_());
        assertEquals(1, count(Kind.SOUL));
    }

    @Test
    void overthrowerBanishesTheTargetToTheNether() {
        Zombie zombie = zombie(0.5, 64, 5.5);
        hold(OVERTHROWER);
        wand(10000);
        assertTrue(use(false));
        game.tick(149);
        assertTrue(zombie.m_21023_(MobEffects.f_19597_));
        // The player's source and a new one both get seed 1. The new one's two draws, bound 20001
        // and shifted by −10000, therefore give the x and z the banishment will use, each within
        // ±10000.
        player.m_217043_().m_188584_(1);
        RandomSource random = RandomSource.m_216335_(1);
        int x = random.m_188503_(20001) - 10000, z = random.m_188503_(20001) - 10000;
        // The block at y 60 gives the landing a floor, so the zombie arrives at y 61, centred on
        // it, as the nether's first entity.
        nether().m_46597_(new BlockPos(x, 60, z), Blocks.f_50069_.m_49966_());
        game.tick(1);
        assertTrue(zombie.m_213877_());
        assertEquals(new Vec3(x + 0.5, 61, z + 0.5), nether().entities.get(0).m_20182_());
    }

    @Test
    void voidGrimoireDropsTheTargetBelowTheWorld() {
        Zombie zombie = zombie(0.5, 64, 5.5);
        hold(VOID_GRIMOIRE);
        wand(10000);
        assertTrue(use(false));
        game.tick(100);
        assertEquals(-64 - 128, zombie.m_20186_());
    }

    @Test
    void refusedWhileUnpaidOrCooling() {
        hold(CRIMSON_SPELL);
        assertFalse(use(false));
        hold(TELEPORTATION_TOME);
        assertFalse(use(true));
        hold(MISSILE_TOME);
        assertTrue(use(false));
        // With no wand, the missile tome's use is still accepted, but it has ended within three
        // ticks.
        game.tick(3);
        assertFalse(player.m_6117_());
        wand(10000);
        hold(CRIMSON_SPELL);
        assertTrue(use(false));
        // Straight after the crimson cast, use(true) is refused for all three relics, including
        // the two not just used.
        for (Relic relic : new Relic[] {CRIMSON_SPELL, MISSILE_TOME, TELEPORTATION_TOME}) {
            hold(relic);
            assertFalse(use(true));
        }
    }

    @Test
    void refusedWithoutRainOrAReachableSpot() {
        hold(WEATHER_STONE);
        assertFalse(use(false));
        ItemStack mirror = hold(DIMENSIONAL_MIRROR);
        assertFalse(use(false));
        use(true);
        // Once a spot is saved, casting from the level given by Level.f_46430_ is refused.
        player.m_8999_(game.server.m_129880_(Level.f_46430_), 0.5, 64, 0.5, 0, 0);
        assertFalse(use(false));
        // Re-pointing the saved dimension at thaumcraft:outer_lands, a level this test never
        // creates through game.level, leaves no reachable spot.
        mirror.m_41784_().m_128469_("destination").m_128359_("dimension", "thaumcraft:outer_lands");
        player.m_8999_(level, 0.5, 64, 0.5, 0, 0);
        assertFalse(use(false));
    }

    @Test
    void refusedForTargetsThatMayNotBeMoved() {
        hold(TELEKINESIS_TOME);
        game.player(level, 0.5, 64, 5.5);
        assertFalse(use(false));
        player.m_146922_(90);
        // Once turned by 90, the player's line passes the entity kept in wither at x −4.5, and
        // both relics refuse it.
        var wither = EntityType.f_20496_.m_20615_(level);
        wither.m_6034_(-4.5, 64, 0.5);
        level.m_7967_(wither);
        assertFalse(use(false));
        hold(OVERTHROWER);
        assertFalse(use(false));
        // From the nether, the overthrower refuses even a zombie, the kind it banishes from the
        // ordinary level.
        level = nether();
        player.m_8999_(level, 0.5, 64, 0.5, 0, 0);
        zombie(0.5, 64, 5.5);
        hold(OVERTHROWER);
        assertFalse(use(false));
    }

    @Nested
    class VoidGrimoireOff extends GameTest {
        @Override
        String config() {
            return "voidGrimoireEnabled = false\n";
        }

        @Test
        void refused() {
            zombie(0.5, 64, 5.5);
            hold(VOID_GRIMOIRE);
            assertFalse(use(false));
        }
    }
}
