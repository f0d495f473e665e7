// Stand-in for Minecraft's ItemCooldownManager (class_1796): per item, the world tick a cooldown ends.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1796 {
    private final Map<class_1792, Long> ends = new HashMap<>();
    private final class_1937 world;

    public class_1796(class_1937 world) { this.world = world; }

    public void method_62835(class_1799 stack, int ticks) { ends.put(stack.getItem(), world.getTime() + ticks); }

    public boolean isCoolingDown(class_1799 stack) { return world.getTime() < ends.getOrDefault(stack.getItem(), 0L); }
}
