// Stand-in for Minecraft's OptionInstance: one option's value; set falls back to the initial value when the new one is out of range.
package net.minecraft.client;

import java.util.function.Predicate;

public class OptionInstance<T> {
    private final T initialValue;
    private final Predicate<T> valid;
    private T value;
    public OptionInstance(T value, Predicate<T> valid) { this.initialValue = value; this.valid = valid; this.value = value; }
    public T get() { return value; }
    public void set(T value) { this.value = valid.test(value) ? value : initialValue; }
}
