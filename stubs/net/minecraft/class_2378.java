// Stand-in for Minecraft's Registry (class_2378): holds what is registered under its keys.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2378<T> {
    private final Map<class_5321<T>, T> entries = new HashMap<>();

    public static <V, T extends V> T method_39197(class_2378<V> registry, class_5321<V> key, T entry) {
        registry.entries.put(key, entry);
        return entry;
    }

    public T method_29107(class_5321<T> key) { return entries.get(key); }

    public class_6880<T> method_47983(T value) { return new class_6880<>(value); }
}
