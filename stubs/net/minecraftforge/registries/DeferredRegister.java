// Stand-in for Forge's DeferredRegister: a mod's entries, created and registered when RegisterEvent reaches its bus.
package net.minecraftforge.registries;

import java.util.*;
import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {
    private final IForgeRegistry<T> registry;
    private final String modid;
    private final Map<RegistryObject<T>, Supplier<? extends T>> entries = new LinkedHashMap<>();

    private DeferredRegister(IForgeRegistry<T> registry, String modid) { this.registry = registry; this.modid = modid; }
    public static <B> DeferredRegister<B> create(IForgeRegistry<B> reg, String modid) { return new DeferredRegister<>(reg, modid); }
    @SuppressWarnings("unchecked")
    public static <B> DeferredRegister<B> create(ResourceKey<? extends Registry<B>> key, String modid) { return new DeferredRegister<>((IForgeRegistry<B>) ForgeRegistries.byKey(key), modid); }

    @SuppressWarnings("unchecked")
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> sup) {
        RegistryObject<I> object = RegistryObject.create(new ResourceLocation(modid, name), registry);
        entries.put((RegistryObject<T>) object, sup);
        return object;
    }

    /**
     * Creates every entry on any RegisterEvent, where Forge fires one per registry and acts only
     * on the matching one.
     */
    public void register(IEventBus bus) { bus.addListener((RegisterEvent event) -> entries.forEach((object, sup) -> registry.register(object.getId(), sup.get()))); }
    public Collection<RegistryObject<T>> getEntries() { return Collections.unmodifiableSet(entries.keySet()); }
}
