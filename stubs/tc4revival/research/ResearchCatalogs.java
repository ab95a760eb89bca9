// Stand-in for tc4revival's ResearchCatalogs: the research progression service and the mutable per-player research state.
package tc4revival.research;

import java.util.*;

public final class ResearchCatalogs {
    private static final Progression PROGRESSION = new Progression();

    private ResearchCatalogs() {}
    public static Progression progression() { return PROGRESSION; }

    public static final class Progression {
        public boolean completeTrusted(State state, String researchKey, boolean notify) { return state.markers.add(researchKey); }
    }

    public static final class State {
        final Set<String> markers = new LinkedHashSet<>();
        final Set<List<Object>> scans = new HashSet<>();

        PlayerKnowledge snapshot() { return new PlayerKnowledge(Set.copyOf(markers), Set.copyOf(scans)); }
    }
}
