package sollanex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import net.minecraft.client.player.Input;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

class ClientTest extends GameTest {
    /**
     * Presses the key registered as key.sollanex.discord while sneaking and ticks once. Success is
     * read as the checked coordinate reaching 16.5, sixteen blocks past the spawn's 0.5.
     */
    boolean pressV() {
        player.m_20260_(true);
        game.press(game.client.f_91066_.keyMappings.stream().filter(k -> k.m_90860_().equals("key.sollanex.discord")).findFirst().orElseThrow());
        game.tick(1);
        return player.m_20189_() == 16.5;
    }

    /**
     * The ring is optional so actionZeroIsRefused can first try the press without one.
     */
    void ready(boolean ring) {
        if (ring) wear(player, Relic.DISCORD_RING);
        carry(Relic.TELEPORTATION_TOME);
        wand(25000);
    }

    /**
     * The zombie stands six blocks from the player's spawn along the axis the tests look along.
     */
    Zombie tome() {
        hold(Relic.TELEKINESIS_TOME);
        wand(25000);
        return zombie(0.5, 64, 6.5);
    }

    /**
     * Sets one input field, ticks once and returns the value left in another. Per the tests below,
     * 5 means boosted, 1 untouched and 0 zeroed.
     */
    float forward() {
        Input input = game.client.f_91074_.f_108618_;
        input.f_108568_ = true;
        game.tick(1);
        return input.f_108567_;
    }

    /**
     * The list is cleared first, so it holds only this beam's dust; messagesSurviveTheWire checks
     * colour 0x336699 channel by channel.
     */
    List<Level.Particle> beam(ServerLevel in, Vec3 from, Vec3 to) {
        game.client.f_91073_.particles.clear();
        RelicsNetwork.beam(in, from, to, 0x336699);
        return game.client.f_91073_.particles;
    }

    @Test
    void vKeyTeleportsARingWearer() {
        ready(true);
        assertTrue(pressV());
    }

    @Test
    void actionZeroIsRefused() {
        // Each case changes one condition, checks that the press is refused, then undoes it before
        // the next, so every refusal has a single cause.
        ready(false);
        assertFalse(pressV());
        wear(player, Relic.DISCORD_RING);
        game.client.f_91080_ = new Object();
        assertFalse(pressV());
        game.client.f_91080_ = null;
        // The extra tick and the position check confirm that no refused press moved the player.
        game.tick(1);
        assertEquals(0.5, player.m_20189_());
        player.f_36096_ = new AbstractContainerMenu() {};
        assertFalse(pressV());
        player.f_36096_ = player.f_36095_;
        player.m_143403_(GameType.SPECTATOR);
        assertFalse(pressV());
        player.m_143403_(GameType.SURVIVAL);
        player.m_21153_(0);
        assertFalse(pressV());
    }

    @Test
    void tomeAttackClickStrikesWithoutASwing() {
        Zombie zombie = tome();
        assertFalse(game.attack());
        assertFalse(game.client.swung);
        assertTrue(zombie.m_21223_() < 20);
    }

    @Test
    void attackPressDuringAGrabStrikesAndBoosts() {
        Zombie zombie = tome();
        use(false);
        game.press(game.client.f_91066_.f_92096_);
        assertEquals(5, forward());
        assertTrue(zombie.m_21223_() < 20);
    }

    @Test
    void noBoostWhenRidingOrAltAlgorithm() {
        tome();
        use(false);
        // Any vehicle blocks the boost; a zombie serves as one.
        player.vehicle = zombie(5, 64, 0);
        assertEquals(1, forward());
        player.vehicle = null;
        reconfigure("altTelekinesisAlgorithm = true");
        assertEquals(1, forward());
    }

    @Test
    void soulTomeZeroesMovement() {
        hold(Relic.SOUL_TOME);
        use(false);
        assertEquals(0, forward());
    }

    @Test
    void beamDrawsDustAboutEightABlock() {
        // A 10-block beam gives 81 points: eight per block plus the end point.
        assertEquals(81, beam(level, new Vec3(0.5, 70, 10.5), new Vec3(10.5, 70, 10.5)).size());
    }

    @Test
    void beamDropAndCameraRules() {
        Vec3 feet = player.m_20182_(), eye = player.m_146892_();
        // An end 128.5 or more blocks from the player, a NaN coordinate, or a beam in a level
        // other than the client's all draw nothing.
        assertEquals(0, beam(level, new Vec3(0.5, 64, 129), feet).size());
        assertEquals(0, beam(level, feet, new Vec3(0.5, 64, 257)).size());
        assertEquals(0, beam(level, feet, new Vec3(Double.NaN, 64, 0.5)).size());
        assertEquals(0, beam(nether(), feet, eye).size());
        // points at eye + (i/8 - 5.05) on x; i = 29..52 lie within 1.5
        assertEquals(81 - 24, beam(level, eye.m_82520_(-5.05, 0, 0), eye.m_82520_(4.95, 0, 0)).size());
    }

    @Test
    void messagesSurviveTheWire() {
        Vec3 from = new Vec3(1.25, 70, -3.5), to = new Vec3(9.75, 72, 4);
        List<Level.Particle> dust = beam(level, from, to);
        Level.Particle first = dust.get(0), last = dust.get(dust.size() - 1);
        // The first point must equal from exactly; the last is compared only within a tolerance,
        // since stepping can drift.
        assertEquals(from, new Vec3(first.x(), first.y(), first.z()));
        assertEquals(0, to.m_82557_(new Vec3(last.x(), last.y(), last.z())), 1e-9);
        assertEquals(new Vector3f(.2f, .4f, .6f), ((DustParticleOptions) first.options()).color());
        ready(true);
        player.m_20260_(true);
        // One byte on the wire: 256 arrives as 0.
        RelicsNetwork.CHANNEL.sendToServer(new RelicsNetwork.Action(256));
        // Arriving as 0, the action works like a V press, so the sneaking ring wearer teleports.
        assertEquals(16.5, player.m_20189_());
    }
}
