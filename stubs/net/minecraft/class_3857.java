// Stand-in for Minecraft's ThrownItemEntity (class_3857): an entity that carries an item stack.
package net.minecraft;

public abstract class class_3857 extends class_1297 {
    private class_1799 stack;

    public class_3857(class_1299<? extends class_3857> type, class_1937 world) { super(type, world); }

    protected abstract class_1792 method_16942();

    public void method_16940(class_1799 stack) { this.stack = stack; }

    public class_1799 getStack() { return stack != null ? stack : new class_1799(method_16942()); }

    protected void method_7454(class_3966 entityHitResult) {}

    /**
     * Empty here; Minecraft's projectile lets the hit block react.
     */
    protected void method_24920(class_3965 blockHitResult) {}

    public abstract class_1297 method_24921();
}
