// Stand-in for tc4revival's KnowledgeSavedData: the research state of every player, one store per server.
package tc4revival.research;

import java.util.*;
import java.util.function.*;
import net.minecraft.server.MinecraftServer;

public class KnowledgeSavedData {
    private static final Map<MinecraftServer, KnowledgeSavedData> STORES = new WeakHashMap<>();
    private final Map<UUID, ResearchCatalogs.State> players = new HashMap<>();

    public static KnowledgeSavedData get(MinecraftServer server) { return STORES.computeIfAbsent(server, s -> new KnowledgeSavedData()); }
    public Optional<PlayerKnowledge> snapshot(UUID player) { return Optional.ofNullable(players.get(player)).map(ResearchCatalogs.State::snapshot); }
    public <R> R update(UUID player, IntUnaryOperator random, Function<ResearchCatalogs.State, R> mutation) { return mutation.apply(players.computeIfAbsent(player, p -> new ResearchCatalogs.State())); }
    public void recordScan(UUID player, PlayerKnowledge.ScanKind kind, ScanIdentity id) { update(player, n -> 0, state -> { state.scans.add(List.of(kind, id)); return null; }); }
}
