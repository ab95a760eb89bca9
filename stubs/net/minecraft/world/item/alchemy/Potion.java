// Stand-in for Minecraft's Potion: a named kind of potion.
package net.minecraft.world.item.alchemy;

public class Potion {
    private final String name;

    public Potion(String name) { this.name = name; }
    public String m_43492_(String prefix) { return prefix + name; }
}
