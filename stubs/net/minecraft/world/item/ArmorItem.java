// Stand-in for Minecraft's ArmorItem: a piece of armor of a material, durable for its type.
package net.minecraft.world.item;

public class ArmorItem extends Item {
    private final ArmorMaterial material;

    public ArmorItem(ArmorMaterial material, Type type, Properties p) { super(p.m_41499_(material.m_266425_(type))); this.material = material; }
    @Override public boolean m_6832_(ItemStack toRepair, ItemStack repair) { return material.m_6230_().test(repair); }

    public enum Type { HELMET, CHESTPLATE, LEGGINGS, BOOTS }
}
