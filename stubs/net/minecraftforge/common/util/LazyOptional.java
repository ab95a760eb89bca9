// Stand-in for Forge's LazyOptional: a capability value resolved from its supplier on first use.
package net.minecraftforge.common.util;

import java.util.Objects;
import java.util.Optional;
import java.util.function.Supplier;

public final class LazyOptional<T> {
    private static final LazyOptional<?> EMPTY = new LazyOptional<>(null);
    private final Supplier<T> supplier;
    private T value;

    private LazyOptional(Supplier<T> supplier) { this.supplier = supplier; }
    public static <T> LazyOptional<T> of(Supplier<T> supplier) { return supplier == null ? empty() : new LazyOptional<>(supplier); }
    @SuppressWarnings("unchecked") public static <T> LazyOptional<T> empty() { return (LazyOptional<T>) EMPTY; }
    public Optional<T> resolve() { return Optional.ofNullable(get()); }
    public void ifPresent(NonNullConsumer<? super T> consumer) { T v = get(); if (v != null) consumer.accept(v); }

    private T get() {
        // A null from the supplier throws here; Forge logs it and treats the value as absent.
        if (value == null && supplier != null) value = Objects.requireNonNull(supplier.get(), "LazyOptional supplier returned null");
        return value;
    }
}
