// Stand-in for Minecraft's Entity (class_1297): id, position, velocity, age, removal.
package net.minecraft;

import java.util.UUID;

public abstract class class_1297 {
    protected final class_2945 field_6011;
    protected int field_6012;
    public boolean field_6007;
    private final class_1299<?> type;
    private final class_1937 world;
    private final class_4048 dimensions;
    private final UUID uuid = UUID.randomUUID();
    private class_243 pos = new class_243(0, 0, 0);
    private class_243 velocity = new class_243(0, 0, 0);
    private boolean removed;

    protected class_1297(class_1299<?> type, class_1937 world) { this(type, world, type.getDimensions()); }

    protected class_1297(class_1299<?> type, class_1937 world, class_4048 dimensions) {
        this.type = type;
        this.world = world;
        this.dimensions = dimensions;
        class_2945.class_9222 builder = new class_2945.class_9222();
        method_5693(builder);
        this.field_6011 = builder.build();
    }

    protected void method_5693(class_2945.class_9222 builder) {}

    /**
     * Only counts age here, where Minecraft's base tick also handles things such as fire.
     */
    public void method_5773() { field_6012++; }

    public class_1299<?> getType() { return type; }

    public class_1937 method_37908() { return world; }

    /**
     * Only sets a flag here; Minecraft's discard also takes the entity out of its world.
     */
    public void method_31472() { removed = true; }

    public boolean isRemoved() { return removed; }

    public boolean method_5805() { return !removed; }

    public UUID method_5667() { return uuid; }

    public class_243 method_19538() { return pos; }

    public double method_23317() { return pos.field_1352; }

    public double method_23318() { return pos.field_1351; }

    public double method_23321() { return pos.field_1350; }

    public void method_5814(double x, double y, double z) { pos = new class_243(x, y, z); }

    public class_243 method_18798() { return velocity; }

    public void method_18799(class_243 velocity) { this.velocity = velocity; }

    public void method_5762(double x, double y, double z) { velocity = velocity.method_1031(x, y, z); }

    public double method_5858(class_1297 other) { return pos.method_1020(other.pos).method_1027(); }

    public class_238 method_5829() {
        double half = dimensions.width() / 2.0;
        return new class_238(pos.field_1352 - half, pos.field_1351, pos.field_1350 - half, pos.field_1352 + half, pos.field_1351 + dimensions.height(), pos.field_1350 + half);
    }

    public float method_17682() { return dimensions.height(); }

    public void method_5875(boolean noGravity) {} // nothing falls in the stand-in

    public void method_5652(class_2487 nbt) {}

    public void method_5749(class_2487 nbt) {}
}
