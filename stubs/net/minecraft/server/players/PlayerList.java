// Stand-in for Minecraft's PlayerList: the players online; removing one logs it out.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class PlayerList {
   private final List<ServerPlayer> players = new ArrayList<>();
   public List<ServerPlayer> m_11314_() { return players; }
   /**
    * Unlike Minecraft's placeNewPlayer, this adds the player to the world but fires no login
    * event.
    */
   public void add(ServerPlayer player) { if (!players.contains(player)) players.add(player); player.m_9236_().m_7967_(player); }
   public void remove(ServerPlayer player) { MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player)); players.remove(player); player.m_9236_().entities.remove(player); player.m_146870_(); }
}
