// Stand-in for Minecraft's Holder: a value, registered under a name or direct.
package net.minecraft.core;

import java.util.Set;

import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;

public interface Holder<T> {
    T value();
    default String getRegisteredName() { return "[unregistered]"; }
    default boolean is(TagKey<T> tag) { return false; }
    static <T> Holder<T> direct(T value) { return () -> value; }

    record Reference<T>(Identifier id, T value, Set<TagKey<T>> tags) implements Holder<T> {
        @Override public String getRegisteredName() { return id.toString(); }

        @Override public boolean is(TagKey<T> tag) { return tags.contains(tag); }
    }
}
