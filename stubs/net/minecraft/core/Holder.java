// Stand-in for Minecraft's Holder: a registry value with its key and tags.
package net.minecraft.core;

import java.util.Set;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public interface Holder<T> {
   T m_203334_();
   boolean m_203565_(ResourceKey<T> key);
   boolean m_203656_(TagKey<T> tag);
   class Reference<T> implements Holder<T> {
      private final ResourceKey<T> key; private final T value; private final Set<TagKey<T>> tags;
      public Reference(ResourceKey<T> key, T value, Set<TagKey<T>> tags) { this.key = key; this.value = value; this.tags = tags; }
      public T m_203334_() { return value; }
      public boolean m_203565_(ResourceKey<T> k) { return key == k; }
      public boolean m_203656_(TagKey<T> tag) { return tags.contains(tag); }
   }
}
