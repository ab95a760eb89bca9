// Stand-in for tc4revival's EldritchPortalTravel: sends a player back to the spot its portal trip recorded (link).
package tc4revival.content;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.*;

public final class EldritchPortalTravel {
    private record Link(ServerLevel level, BlockPos pos) {}
    private static final Map<ServerPlayer, Link> LINKS = new WeakHashMap<>();

    private EldritchPortalTravel() {}
    public static void link(ServerPlayer player, ServerLevel level, BlockPos pos) { LINKS.put(player, new Link(level, pos)); }
    public static boolean transfer(ServerPlayer player, ServerLevel target) {
        Link link = LINKS.remove(player);
        if (link == null) return false;
        player.m_8999_(link.level(), link.pos().m_123341_() + 0.5, link.pos().m_123342_(), link.pos().m_123343_() + 0.5, player.m_146908_(), player.m_146909_());
        return true;
    }
}
