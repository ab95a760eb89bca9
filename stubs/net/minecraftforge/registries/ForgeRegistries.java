// Stand-in for Forge's ForgeRegistries: the game's content registries, created once and never cleared.
package net.minecraftforge.registries;

import java.util.*;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.block.Block;

public final class ForgeRegistries {
    private static final Map<ResourceLocation, IForgeRegistry<?>> BY_KEY = new HashMap<>();
    public static final IForgeRegistry<Item> ITEMS = named("item");
    public static final IForgeRegistry<Block> BLOCKS = named("block");
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = named("entity_type");
    public static final IForgeRegistry<MobEffect> MOB_EFFECTS = named("mob_effect");
    public static final IForgeRegistry<Potion> POTIONS = named("potion");
    public static final IForgeRegistry<RecipeSerializer<?>> RECIPE_SERIALIZERS = named("recipe_serializer");
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = named("sound_event");
    public static final IForgeRegistry<Attribute> ATTRIBUTES = named("attribute");

    public static IForgeRegistry<?> byKey(ResourceKey<? extends Registry<?>> key) { return byName(key.m_135782_()); }
    private static IForgeRegistry<?> byName(ResourceLocation name) { return BY_KEY.computeIfAbsent(name, k -> new Store<>()); }
    @SuppressWarnings("unchecked") private static <V> IForgeRegistry<V> named(String path) { return (IForgeRegistry<V>) byName(new ResourceLocation("minecraft", path)); }

    private static final class Store<V> implements IForgeRegistry<V> {
        private final Map<ResourceLocation, V> values = new LinkedHashMap<>();
        private final Map<V, ResourceLocation> keys = new IdentityHashMap<>();

        public ResourceLocation getKey(V value) { return keys.get(value); }
        public V getValue(ResourceLocation key) { return values.get(key); }
        public boolean containsKey(ResourceLocation key) { return values.containsKey(key); }
        public Collection<V> getValues() { return Collections.unmodifiableCollection(values.values()); }
        public Set<ResourceLocation> getKeys() { return Collections.unmodifiableSet(values.keySet()); }

        /**
         * Registration stays open after loading here, where Forge's registries are frozen and
         * refuse new entries.
         */
        public void register(ResourceLocation key, V value) {
            ResourceLocation other = keys.get(value);
            if (other != null && !other.equals(key)) throw new IllegalStateException(value + " is already registered as " + other);
            V old = values.put(key, value);
            if (old != null) keys.remove(old);
            keys.put(value, key);
        }
    }
}
