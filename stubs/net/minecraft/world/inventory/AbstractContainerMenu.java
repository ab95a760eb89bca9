// Stand-in for Minecraft's AbstractContainerMenu: an open menu.
package net.minecraft.world.inventory;

public abstract class AbstractContainerMenu {
   public void m_38946_() {}
}
