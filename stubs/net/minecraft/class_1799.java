// Stand-in for Minecraft's ItemStack (class_1799): an item, a count and components.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;

public class class_1799 {
    private final class_1792 item;
    private final int count;
    private final Map<class_9331<?>, Object> components;

    public class_1799(class_1792 item) { this(item, 1, new HashMap<>()); }

    private class_1799(class_1792 item, int count, Map<class_9331<?>, Object> components) {
        this.item = item;
        this.count = count;
        this.components = components;
    }

    @SuppressWarnings("unchecked")
    public <T> T method_58695(class_9331<T> type, T fallback) { return (T) components.getOrDefault(type, fallback); }

    public class_1799 method_46651(int count) { return new class_1799(item, count, new HashMap<>(components)); }

    public boolean method_31574(class_1792 item) { return this.item == item; }

    public class_1792 getItem() { return item; }

    public int getCount() { return count; }

    /**
     * Overwrites any level already there; Minecraft's stack keeps the higher of the old and new
     * level.
     */
    public void addEnchantment(class_6880<class_1887> enchantment, int level) {
        components.put(class_9334.field_49633, method_58695(class_9334.field_49633, class_9304.field_49385).with(enchantment, level));
    }

    // The name line, the item's own lines, then every tooltip listener with the list.
    public List<class_2561> getTooltip(class_1792.class_9635 context, class_1836 type) {
        List<class_2561> lines = new ArrayList<>();
        // The name line is only the item's translation key; Minecraft's also uses a custom name
        // and rarity color.
        lines.add(class_2561.method_43471(item.getTranslationKey()));
        item.method_67187(this, context, new class_10712(), lines::add, type);
        for (ItemTooltipCallback listener : ItemTooltipCallback.EVENT.listeners()) listener.getTooltip(this, context, type, lines);
        return lines;
    }
}
