/*
 * Checks that the experience tome moves points between player and tome at most five per tick, in
 * either direction. points() turns the player's state into one total: ExperienceMath.atLevel of
 * f_36078_ plus the rounded share from f_36080_, so a start at 2 gives 16.
 */
package sollanex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class XpTomeTest extends GameTest {
    long points() {
        return ExperienceMath.atLevel(player.f_36078_) + Math.round(player.f_36080_ * player.m_36323_());
    }

    @Test
    void movesAtMostFivePointsATickBothWays() {
        player.m_6749_(2);
        ItemStack tome = hold(Relic.XP_TOME);
        assertTrue(use(true));
        assertTrue(tome.m_41790_());
        // One tick moves 5 of the 16, leaving 11.
        game.tick(1);
        assertEquals(11, points());
        assertEquals(5, tome.m_41784_().m_128454_("experience"));
        game.tick(10);
        // 16 points in all: the last tick moves only the one left.
        assertEquals(0, points());
        assertEquals(16, tome.m_41784_().m_128454_("experience"));
        // use(false) sends the points back at the same rate: 5 on the first tick, then 5, 5 and
        // the last 1.
        use(false);
        game.tick(1);
        assertEquals(5, points());
        assertEquals(11, tome.m_41784_().m_128454_("experience"));
        game.tick(3);
        assertEquals(16, points());
        assertEquals(2, player.f_36078_);
        assertEquals(0, tome.m_41784_().m_128454_("experience"));
    }

    @Test
    void sneakUseTogglesItOff() {
        player.m_6749_(2);
        ItemStack tome = hold(Relic.XP_TOME);
        use(true);
        // The second use(true) switches the tome off before any tick, so five ticks later all 16
        // points are still with the player.
        use(true);
        game.tick(5);
        assertFalse(tome.m_41790_());
        assertEquals(16, points());
    }
}
