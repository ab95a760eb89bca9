// Stand-in for Minecraft's NonNullList: a fixed-size list that refuses nulls and clears to its default.
package net.minecraft.core;

import java.util.AbstractList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class NonNullList<E> extends AbstractList<E> {
   private final List<E> list; private final E def;
   private NonNullList(List<E> list, E def) { this.list = list; this.def = def; }
   @SuppressWarnings("unchecked")
   public static <E> NonNullList<E> m_122780_(int size, E def) { Object[] a = new Object[size]; Arrays.fill(a, Objects.requireNonNull(def)); return new NonNullList<>(Arrays.asList((E[]) a), def); }
   public E get(int i) { return list.get(i); }
   public E set(int i, E e) { return list.set(i, Objects.requireNonNull(e)); }
   public int size() { return list.size(); }
   public void clear() { for (int i = 0; i < size(); i++) set(i, def); }
}
