// Stand-in for tc4revival's ThaumcraftBossEntity: the common type of Thaumcraft's bosses.
package tc4revival.content;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

public class ThaumcraftBossEntity extends Mob {
    public ThaumcraftBossEntity(EntityType<? extends ThaumcraftBossEntity> type, Level level) { super(type, level); }
}
