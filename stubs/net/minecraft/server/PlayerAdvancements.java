// Stand-in for Minecraft's PlayerAdvancements: one player's advancement progress; completing one posts AdvancementEarnEvent.
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.AdvancementEvent;

public class PlayerAdvancements {
   private final ServerPlayer player; private final Map<Advancement, AdvancementProgress> progress = new HashMap<>();
   public PlayerAdvancements(ServerPlayer player) { this.player = player; }
   public AdvancementProgress m_135996_(Advancement a) { return progress.computeIfAbsent(a, k -> new AdvancementProgress()); }
   public boolean m_135988_(Advancement a, String criterion) {
      AdvancementProgress p = m_135996_(a); boolean was = p.m_8193_(), granted = p.m_8196_(criterion);
      // Only the earn event is posted, whereas Minecraft also grants the advancement's rewards and
      // may announce it in chat.
      if (!was && p.m_8193_()) MinecraftForge.EVENT_BUS.post(new AdvancementEvent.AdvancementEarnEvent(player, a));
      return granted;
   }
}
