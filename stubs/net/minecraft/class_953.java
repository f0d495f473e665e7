// Stand-in for Minecraft's FlyingItemEntityRenderer (class_953): "draws" an entity as the stack it carries.
package net.minecraft;

public class class_953<T extends class_3857> {
    public class_953(Object context) {}

    public class_1799 draw(T entity) { return entity.getStack(); }
}
