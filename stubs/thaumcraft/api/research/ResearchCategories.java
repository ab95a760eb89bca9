// Stand-in for Thaumcraft's ResearchCategories: keeps the enablement supplier registered for each research key.
package thaumcraft.api.research;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

public class ResearchCategories {
    private static final Map<String, BooleanSupplier> ENABLEMENT = new ConcurrentHashMap<>();

    public static void registerEnablement(String researchKey, BooleanSupplier enabled) { ENABLEMENT.put(researchKey, enabled); }
    public static Boolean enabled(String researchKey) { BooleanSupplier s = ENABLEMENT.get(researchKey); return s == null ? null : s.getAsBoolean(); }
}
