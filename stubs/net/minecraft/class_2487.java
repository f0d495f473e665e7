// Stand-in for Minecraft's NbtCompound (class_2487): named strings and ints.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public class class_2487 {
    private final Map<String, Object> values = new HashMap<>();

    public void method_10582(String key, String value) { values.put(key, value); }

    public void method_10569(String key, int value) { values.put(key, value); }

    public boolean method_10545(String key) { return values.containsKey(key); }

    public Optional<String> method_10558(String key) { return get(key, String.class); }

    public Optional<Integer> method_10550(String key) { return get(key, Integer.class); }

    private <T> Optional<T> get(String key, Class<T> type) { return Optional.ofNullable(values.get(key)).filter(type::isInstance).map(type::cast); }

    /**
     * Prints the Java map form, not the SNBT text of Minecraft's compound.
     */
    @Override
    public String toString() { return values.toString(); }
}
