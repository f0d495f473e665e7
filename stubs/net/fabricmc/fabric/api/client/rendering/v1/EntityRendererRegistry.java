// Stand-in for Fabric API's EntityRendererRegistry: keeps each renderer factory by entity type.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.class_1299;
import net.minecraft.class_3857;
import net.minecraft.class_953;

public final class EntityRendererRegistry {
    private static final Map<class_1299<?>, Function<Object, ? extends class_953<?>>> FACTORIES = new HashMap<>();

    public static <E extends class_3857> void register(class_1299<? extends E> type, Function<Object, class_953<E>> factory) {
        FACTORIES.put(type, factory);
    }

    // Makes the renderer for a type, as the game does when its resources load.
    @SuppressWarnings("unchecked")
    public static <E extends class_3857> class_953<E> create(class_1299<E> type, Object context) {
        return (class_953<E>) FACTORIES.get(type).apply(context);
    }
}
