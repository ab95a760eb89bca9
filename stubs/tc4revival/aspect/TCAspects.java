// Stand-in for tc4revival's TCAspects: the aspect catalogue (the six primals).
package tc4revival.aspect;

import java.util.List;

public final class TCAspects {
    private static final Catalog CATALOG = new Catalog(List.of("aer", "terra", "ignis", "aqua", "ordo", "perditio"));

    private TCAspects() {}
    public static Catalog catalog() { return CATALOG; }

    public static final class Catalog {
        private final List<Aspect> primals;

        Catalog(List<String> tags) { primals = tags.stream().map(Aspect::new).toList(); }
        public List<Aspect> primals() { return primals; }
        public Aspect require(String tag) { return primals.stream().filter(a -> a.tag().equals(tag)).findFirst().orElseThrow(() -> new IllegalArgumentException("Unknown aspect " + tag)); }
    }
}
