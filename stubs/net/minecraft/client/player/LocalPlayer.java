// Stand-in for Minecraft's LocalPlayer: the client's player, a mirror of its server counterpart.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class LocalPlayer extends Player {
    public final Input f_108618_ = new Input();
    /**
     * Game mode is set directly here, where Minecraft reads it from the player's info entry.
     */
    public boolean creative, spectator, using;
    public ItemStack useItem = ItemStack.f_41583_;
    public int useRemaining;
    public LocalPlayer(ClientLevel level) { super(EntityType.f_20532_, level); }
    @Override public boolean m_7500_() { return creative; }
    @Override public boolean m_5833_() { return spectator; }
    @Override public boolean m_6117_() { return using; }
    @Override public ItemStack m_21211_() { return using ? useItem : ItemStack.f_41583_; }
    @Override public int m_21212_() { return using ? useRemaining : 0; }
    @Override public void m_6672_(InteractionHand hand) { ItemStack stack = m_21120_(hand); if (!stack.m_41619_() && !using) { useItem = stack; useRemaining = stack.m_41779_(); using = true; } }
}
