/*
 * Pins ExperienceMath's point totals at the level seams and checks that atLevel, toNext and level
 * agree for levels 0 to 40, including the last point before each next level. The second test fixes
 * the clamping: negative input gives 0, and huge levels saturate at Long.MAX_VALUE, which maps
 * back to level 1,000,000,000.
 */
package sollanex;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ExperienceMathTest {
    @Test
    void levelsAndPointsAgreeAtTheSeams() {
        assertEquals(352, ExperienceMath.atLevel(16));
        assertEquals(394, ExperienceMath.atLevel(17));
        assertEquals(1628, ExperienceMath.atLevel(32));
        for (int level = 0; level <= 40; level++) {
            assertEquals(ExperienceMath.toNext(level), ExperienceMath.atLevel(level + 1) - ExperienceMath.atLevel(level), "level " + level);
            assertEquals(level, ExperienceMath.level(ExperienceMath.atLevel(level)));
            assertEquals(level, ExperienceMath.level(ExperienceMath.atLevel(level + 1) - 1));
        }
    }

    @Test
    void saturatesAtBothEnds() {
        assertEquals(0, ExperienceMath.atLevel(-5));
        assertEquals(0, ExperienceMath.level(-1));
        assertEquals(Long.MAX_VALUE, ExperienceMath.atLevel(1_000_000_001));
        assertEquals(1_000_000_000, ExperienceMath.level(Long.MAX_VALUE));
    }
}
