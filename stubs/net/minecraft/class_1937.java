// Stand-in for Minecraft's World (class_1937): its entities and time, and the sounds it was asked to play.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class class_1937 {
    public final boolean field_9236;
    public final List<String> sounds = new ArrayList<>();
    protected final List<class_1297> entities = new ArrayList<>();
    protected long time;
    private final class_5455 registryManager = new class_5455();
    private final class_8109 damageSources = new class_8109();

    public class_1937(boolean isClient) { this.field_9236 = isClient; }

    public long getTime() { return time; }

    public List<class_1297> getEntities() { return entities; }

    public boolean method_8649(class_1297 entity) { return entities.add(entity); }

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        return entities.stream().filter(type::isInstance).map(type::cast)
                .filter(entity -> !entity.isRemoved() && entity.method_5829().intersects(box) && predicate.test(entity)).toList();
    }

    /**
     * Only records the sound's name; Minecraft plays it at the given position, category, volume
     * and pitch, which this stub ignores.
     */
    public void method_43128(class_1657 player, double x, double y, double z, String sound, class_3419 category, float volume, float pitch) {
        sounds.add(sound);
    }

    public class_5455 method_30349() { return registryManager; }

    public class_8109 method_48963() { return damageSources; }
}
