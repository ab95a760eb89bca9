// Stand-in for Forge's RegistryObject: a handle to a registry entry by id, resolved on each get.
package net.minecraftforge.registries;

import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;

public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation id;
    private final IForgeRegistry<?> registry;

    private RegistryObject(ResourceLocation id, IForgeRegistry<?> registry) { this.id = id; this.registry = registry; }
    public static <T, U extends T> RegistryObject<U> create(ResourceLocation id, IForgeRegistry<T> registry) { return new RegistryObject<>(id, registry); }
    public ResourceLocation getId() { return id; }

    @SuppressWarnings("unchecked")
    public T get() {
        Object value = registry.getValue(id);
        // Throws IllegalStateException here, where Forge throws NullPointerException with this
        // message.
        if (value == null) throw new IllegalStateException("Registry Object not present: " + id);
        return (T) value;
    }
}
