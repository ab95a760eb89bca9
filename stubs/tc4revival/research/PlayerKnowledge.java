// Stand-in for tc4revival's PlayerKnowledge: a read-only copy of one player's research markers and scans (kind, identity).
package tc4revival.research;

import java.util.*;

public record PlayerKnowledge(Set<String> researchMarkers, Set<List<Object>> scans) {
    public boolean scanned(ScanKind kind, ScanIdentity id) { return scans.contains(List.of(kind, id)); }

    public enum ScanKind { OBJECT, ENTITY, NODE }
}
