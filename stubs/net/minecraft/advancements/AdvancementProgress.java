// Stand-in for Minecraft's AdvancementProgress: the criteria a player has met (any one completes it).
package net.minecraft.advancements;

import java.util.HashSet;
import java.util.Set;

public class AdvancementProgress {
   private final Set<String> granted = new HashSet<>();
   /**
    * Any criterion string is recorded, while Minecraft grants only criteria the advancement
    * defines and returns false for others.
    */
   public boolean m_8196_(String criterion) { return granted.add(criterion); }
   public boolean m_8193_() { return !granted.isEmpty(); }
}
