// Stand-in for Minecraft's Enchantment: a kind of enchantment (only named by the mod).
package net.minecraft.world.item.enchantment;

public abstract class Enchantment {}
