/*
 * Exercises relic projectiles in a ticking test world: each test launches shots, advances the game
 * by exact tick counts, and checks hits, removal, rendering and saved data. The player, level,
 * game and zombie helpers are inherited from GameTest. fire passes no lock position, which only
 * the lunar tests supply. load rebuilds a projectile from a saved tag for round-trip checks.
 */
package sollanex;

import static org.junit.jupiter.api.Assertions.*;
import static sollanex.Relic.*;
import static sollanex.RelicProjectile.Kind.*;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.*;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.block.*;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

class ProjectileTest extends GameTest {
    @Override
    String config() {
        // Both damages are 2.0 so that thunderChainsToAtMostThree sums to exactly 22.
        return "damageThunderpealDirect = 2.0\ndamageThunderpealBolt = 2.0\n";
    }

    RelicProjectile fire(Relic relic) { return RelicProjectiles.fire(player, relic, null); }

    void put(int x, int y, int z, Block block) { level.m_46597_(new BlockPos(x, y, z), block.m_49966_()); }

    /**
     * Builds a fresh SPELL-type entity in the test level and hands it the tag, so every field it
     * reports comes from the save alone.
     */
    RelicProjectile load(CompoundTag tag) {
        var copy = RelicProjectiles.SPELL.get().m_20615_(level);
        copy.m_20258_(tag);
        return copy;
    }

    @Test
    void usedSpellFliesToItsImpact() {
        hold(ELDRITCH_SPELL);
        wand(400);
        var target = zombie(0.5, 64, 6);
        assertTrue(use(false));
        // The zombie 6 ahead is still at 20 after two ticks; the third tick's hit brings it to 10
        // and removes the shot.
        game.tick(2);
        assertEquals(20, target.m_21223_());
        game.tick(1);
        assertEquals(10, target.m_21223_());
        assertTrue(target.m_21023_(MobEffects.f_19615_));
        assertTrue(level.entities.stream().noneMatch(RelicProjectile.class::isInstance));
    }

    @Test
    void eldritchHitsHarderInTheOuterLandsAndChaosExplodes() {
        // In outer_lands the same eldritch hit takes a zombie from 20 to 0, twice the 10 it costs
        // in the ordinary level.
        level = game.level(ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("thaumcraft", "outer_lands")));
        player.m_8999_(level, 0.5, 64, 0.5, 0, 0);
        var target = zombie(0.5, 64, 3);
        fire(ELDRITCH_SPELL);
        game.tick(2);
        assertEquals(0, target.m_21223_());
        zombie(0.5, 64, 6);
        fire(CHAOS_TOME);
        game.tick(20);
        assertEquals(1, level.explosions.size());
    }

    @Test
    void rendersCameraFacingQuads() {
        player.m_146922_(90);
        fire(ELDRITCH_SPELL);
        var gate = fire(APOTHEOSIS);
        // 2 × 12 dust from the moving eldritch shot plus 2 × 1 from the gate gives 26.
        game.tick(2);
        // dust: 12 a tick at speed 1.5, 1 at rest
        assertEquals(26, game.client.f_91073_.particles.size());
        var v = game.render();
        // Four vertices per quad: the eldritch glow quad first, then the gate's weapon quad from
        // vertex 4 at alpha 0.2, then its babylon quad from vertex 8.
        assertEquals(12, v.size());
        var a = v.get(0);
        assertTrue(a.normal().equals(new Vector3f(-1, 0, 0), 1e-5f));
        assertEquals(.3f, v.get(2).position().y - a.position().y, 1e-5f);
        assertEquals(List.of(0x4F / 255f, 0x22 / 255f, 0x6F / 255f, .9f, "minecraft:textures/particle/glow.png"), List.of(a.red(), a.green(), a.blue(), a.alpha(), a.texture().toString()));
        assertEquals(List.of("botania:textures/item/gate_weapon_" + gate.variant() + ".png", .2f, "botania:textures/misc/babylon.png"), List.of(v.get(4).texture().toString(), v.get(4).alpha(), v.get(8).texture().toString()));
        game.tick(18);
        v = game.render();
        // By tick 20 only the gate's eight vertices remain, and its weapon quad has risen to alpha
        // 1.
        assertEquals(List.of(8, 1f), List.of(v.size(), v.get(4).alpha()));
    }

    @Test
    void homesAndRetargets() {
        Zombie a = zombie(8, 64, 4), b = zombie(-8, 64, 4);
        // out of the crimson spell's sight
        put(7, 65, 3, Blocks.f_50069_);
        put(-7, 65, 3, Blocks.f_50069_);
        RelicProjectile crimson = fire(CRIMSON_SPELL), missile = fire(MISSILE_TOME);
        game.tick(1);
        assertFalse(crimson.m_20240_(new CompoundTag()).m_128403_("target"));
        // The missile may lock either zombie, so the test reads its saved target, removes that
        // zombie and expects the shot to hurt the other.
        boolean onA = a.m_20148_().equals(missile.m_20240_(new CompoundTag()).m_128342_("target"));
        (onA ? a : b).m_146870_();
        game.tick(20);
        assertTrue((onA ? b : a).m_21223_() < 20);
    }

    @Test
    void blocksStopSomeKindsLeavesNone() {
        put(0, 65, 3, Blocks.f_50069_);
        RelicProjectile eldritch = fire(ELDRITCH_SPELL), missile = fire(MISSILE_TOME);
        game.tick(3);
        // The eldritch shot stops and is removed at z 3.0, the block's row, while the missile shot
        // passes the same block.
        assertEquals(List.of(3.0, true, false), List.of(eldritch.m_20189_(), eldritch.m_213877_(), missile.m_213877_()));
        put(0, 65, 3, Blocks.f_50050_);
        eldritch = fire(ELDRITCH_SPELL);
        game.tick(3);
        assertFalse(eldritch.m_213877_());
    }

    @Test
    void lifetimesAndOwnerEndFlights() {
        player.m_146926_(-90);
        RelicProjectile eldritch = fire(ELDRITCH_SPELL), crimson = fire(CRIMSON_SPELL);
        // The eldritch shot lives exactly 216 ticks; the crimson one outlasts 1000 and ends one
        // tick after its owner is set to 0.
        game.tick(215);
        assertFalse(eldritch.m_213877_());
        game.tick(1);
        assertTrue(eldritch.m_213877_());
        game.tick(784);
        assertFalse(crimson.m_213877_());
        player.m_21153_(0);
        game.tick(1);
        assertTrue(crimson.m_213877_());
    }

    @Test
    void lunarFallsThroughBlocksOnItsLock() {
        put(0, 100, 10, Blocks.f_50069_);
        Zombie under = zombie(0.5, 64, 10.5), near = zombie(2.5, 64, 10.5);
        RelicProjectile lunar = RelicProjectiles.fire(player, LUNAR_FLARES, new BlockPos(0, 63, 10));
        // from 163 down 4 a tick to 64
        game.tick(24);
        assertFalse(lunar.m_213877_());
        // Tick 25 would reach 63, so it stops at 64, centred on the lock column, having passed
        // through the block at y 100.
        game.tick(1);
        assertEquals(List.of(true, 0.5, 64.0, 10.5, 12f, 16f), List.of(lunar.m_213877_(), lunar.m_20185_(), lunar.m_20186_(), lunar.m_20189_(), under.m_21223_(), near.m_21223_()));
        // The zombie two blocks off takes 4, against the 8 of the one below, and its x component
        // is positive, away from the landing point.
        assertTrue(near.m_20184_().f_82479_ > 0);
    }

    @Test
    void thunderChainsToAtMostThree() {
        // Uncapped, each bolt would chain to all four neighbours and the total would be 26.
        var zombies = List.of(zombie(0.5, 64, 4.5), zombie(2.5, 64, 5), zombie(-1.5, 64, 5), zombie(2.5, 64, 7), zombie(-1.5, 64, 7));
        fire(THUNDERPEAL);
        game.tick(3);
        // direct 2, 4 bolts of 2, each chained to 3 of 4 neighbours for 1
        assertEquals(22, zombies.stream().mapToDouble(z -> 20 - z.m_21223_()).sum());
    }

    @Test
    void saveAndLoadFoldValues() {
        BlockPos lock = new BlockPos(3, 60, 4);
        RelicProjectile lunar = RelicProjectiles.fire(player, LUNAR_FLARES, lock);
        game.tick(2);
        var tag = lunar.m_20240_(new CompoundTag());
        var copy = load(tag);
        assertEquals(List.of(LUNAR, lunar.variant(), 2, lock), List.of(copy.kind(), copy.variant(), copy.f_19797_, copy.lock));
        // Load folds bad values: kind -1 gives SOUL, variant 13 gives 1, age -5 gives 0, and a
        // missing lock gives null.
        tag.m_128405_("kind", -1);
        tag.m_128405_("variant", 13);
        tag.m_128405_("age", -5);
        tag.m_128473_("lock");
        copy = load(tag);
        assertEquals(List.of(SOUL, 1, 0), List.of(copy.kind(), copy.variant(), copy.f_19797_));
        assertNull(copy.lock);
    }
}
