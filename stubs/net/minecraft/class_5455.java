// Stand-in for Minecraft's DynamicRegistryManager (class_5455): a world's data-driven registries.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_5455 {
    private final Map<class_5321<?>, class_2378<?>> registries = new HashMap<>();

    /**
     * Holds only the enchantment registry, with wind burst alone, unlike Minecraft's full set.
     */
    public class_5455() {
        class_2378<class_1887> enchantments = new class_2378<>();
        class_2378.method_39197(enchantments, class_1893.field_50159, new class_1887());
        registries.put(class_7924.field_41265, enchantments);
    }

    @SuppressWarnings("unchecked")
    public <T> class_2378<T> method_30530(class_5321<class_2378<T>> key) {
        class_2378<?> registry = registries.get(key);
        if (registry == null) throw new IllegalStateException("Missing registry: " + key);
        return (class_2378<T>) registry;
    }
}
