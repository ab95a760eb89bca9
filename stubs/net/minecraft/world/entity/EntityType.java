// Stand-in for Minecraft's EntityType: makes entities of a kind, gives their size; vanilla types under minecraft ids.
package net.minecraft.world.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityType<T extends Entity> {
   public static final EntityType<Player> f_20532_ = r("player", new EntityType<>(null, MobCategory.MISC, .6f, 1.8f));
   public static final EntityType<Zombie> f_20501_ = r("zombie", new EntityType<>(Zombie::new, MobCategory.MONSTER, .6f, 1.95f));
   public static final EntityType<WitherBoss> f_20496_ = r("wither", new EntityType<>(WitherBoss::new, MobCategory.MONSTER, .9f, 3.5f));
   private final EntityFactory<T> factory; private final float width, height;
   /**
    * The category is taken but not kept, unlike Minecraft's type, which returns it from
    * getCategory.
    */
   public EntityType(EntityFactory<T> factory, MobCategory category, float width, float height) { this.factory = factory; this.width = width; this.height = height; }
   private static <T extends Entity> EntityType<T> r(String id, EntityType<T> type) { ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation("minecraft", id), type); return type; }
   public T m_20615_(Level level) { return factory == null ? null : factory.create(this, level); }
   public float m_20678_() { return width; }
   public float m_20679_() { return height; }
   public String toString() { return String.valueOf(ForgeRegistries.ENTITY_TYPES.getKey(this)); }
   public interface EntityFactory<T extends Entity> { T create(EntityType<T> type, Level level); }
   public static class Builder<T extends Entity> {
      private final EntityFactory<T> factory; private final MobCategory category; private float width = .6f, height = 1.8f;
      private Builder(EntityFactory<T> factory, MobCategory category) { this.factory = factory; this.category = category; }
      public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory, category); }
      public Builder<T> m_20699_(float width, float height) { this.width = width; this.height = height; return this; }
      /**
       * Tracking range and update interval are dropped here, where Minecraft's builder stores both
       * on the built type.
       */
      public Builder<T> m_20702_(int range) { return this; }
      public Builder<T> m_20717_(int interval) { return this; }
      public EntityType<T> m_20712_(String id) { return new EntityType<>(factory, category, width, height); }
   }
}
