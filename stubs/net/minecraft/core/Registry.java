// Stand-in for Minecraft's Registry: named entries and their tags.
package net.minecraft.core;

import java.util.*;

import net.minecraft.resources.*;
import net.minecraft.tags.TagKey;

public final class Registry<T> {
    static final Map<ResourceKey<?>, Registry<?>> ALL = new HashMap<>();
    private final Map<Identifier, Holder.Reference<T>> byId = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new HashMap<>();
    public Registry(ResourceKey<? extends Registry<T>> key) { ALL.put(key, this); }

    @SafeVarargs
    public final <V extends T> V register(String name, V value, TagKey<T>... tags) {
        Holder.Reference<T> holder = new Holder.Reference<>(Identifier.withDefaultNamespace(name), value, Set.of(tags));
        byId.put(holder.id(), holder);
        byValue.put(value, holder);
        return value;
    }

    public T getValue(Identifier id) { Holder.Reference<T> holder = byId.get(id); return holder == null ? null : holder.value(); }
    /**
     * An unregistered value throws NullPointerException here; Minecraft's getKey returns null.
     */
    public Identifier getKey(T value) { return byValue.get(value).id(); }
    /**
     * Gives null for an unregistered value; Minecraft wraps it as a direct holder.
     */
    public Holder<T> wrapAsHolder(T value) { return byValue.get(value); }

    public Holder<T> getOrThrow(ResourceKey<T> key) {
        Holder<T> holder = byId.get(key.location());
        if (holder == null) throw new IllegalStateException("Missing key " + key.location());
        return holder;
    }

    public Iterable<Holder<T>> getTagOrEmpty(TagKey<T> tag) {
        return byId.values().stream().filter(h -> h.is(tag)).<Holder<T>>map(h -> h).toList();
    }
}
