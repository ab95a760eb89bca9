/*
 * Converts between levels and total experience using a three-piece quadratic split at levels 16
 * and 31. level inverts atLevel by binary search, and toNext gives the points from one level to
 * the next.
 */
package sollanex;

public final class ExperienceMath {
    private ExperienceMath() {
    }

    public static long atLevel(int source) {
        long level = Math.max(0, source);
        if (level <= 16L) {
            return level * level + 6L * level;
        }
        if (level <= 31L) {
            return (5L * level * level - 81L * level + 720L) / 2L;
        }
        if (level > 1_000_000_000L) {
            return Long.MAX_VALUE;
        }
        return (9L * level * level - 325L * level + 4440L) / 2L;
    }

    public static int level(long points) {
        long needed = Math.max(0L, points);
        int low = 0;
        int high = 1_000_000_000;
        // binary search for the highest level whose total experience fits within the points
        while (low < high) {
            // Rounding the midpoint up lets low = middle still shrink the range: with low 3 and
            // high 4, middle is 4, so the loop ends.
            int middle = low + (high - low + 1) / 2;
            if (atLevel(middle) <= needed) {
                low = middle;
            } else {
                high = middle - 1;
            }
        }
        return low;
    }

    public static int toNext(int level) {
        return level >= 30 ? 9 * level - 158 : level >= 15 ? 5 * level - 38 : 2 * level + 7;
    }
}
