// Stand-in for Minecraft's ServerWorld (class_3218): ticks its entities and keeps the particles it was asked for.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class class_3218 extends class_1937 {
    public final Map<String, Integer> particles = new LinkedHashMap<>();

    public class_3218() { super(false); }

    /**
     * Returns the count; Minecraft returns how many players the particles were sent to.
     */
    public int method_65096(String particle, double x, double y, double z, int count, double deltaX, double deltaY, double deltaZ, double speed) {
        particles.merge(particle, count, Integer::sum);
        return count;
    }

    public class_1297 method_66347(UUID uuid) {
        return entities.stream().filter(entity -> !entity.isRemoved() && entity.method_5667().equals(uuid)).findFirst().orElse(null);
    }

    public void tick() {
        time++;
        for (class_1297 entity : List.copyOf(entities)) {
            if (!entity.isRemoved()) entity.method_5773();
        }
        entities.removeIf(class_1297::isRemoved);
    }
}
