// Stand-in for Minecraft's EntityType (class_1299): a factory and dimensions.
package net.minecraft;

import java.util.function.BiFunction;

public class class_1299<T extends class_1297> {
    private final BiFunction<class_1299<T>, class_1937, T> factory;
    private final class_4048 dimensions;

    public class_1299(BiFunction<class_1299<T>, class_1937, T> factory, class_4048 dimensions) {
        this.factory = factory;
        this.dimensions = dimensions;
    }

    public class_4048 getDimensions() { return dimensions; }

    /**
     * Never null here; Minecraft's create may return null.
     */
    public T create(class_1937 world) { return factory.apply(this, world); }
}
