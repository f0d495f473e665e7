// Stand-in for Minecraft's ItemEnchantmentsComponent (class_9304): enchantment levels on a stack.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_9304 {
    public static final class_9304 field_49385 = new class_9304(Map.of());

    private final Map<class_6880<class_1887>, Integer> levels;

    private class_9304(Map<class_6880<class_1887>, Integer> levels) { this.levels = levels; }

    public int method_57536(class_6880<class_1887> enchantment) { return levels.getOrDefault(enchantment, 0); }

    /**
     * Keeps any level; Minecraft drops levels under one and caps them at 255.
     */
    public class_9304 with(class_6880<class_1887> enchantment, int level) {
        Map<class_6880<class_1887>, Integer> copy = new HashMap<>(levels);
        copy.put(enchantment, level);
        return new class_9304(copy);
    }
}
