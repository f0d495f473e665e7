// Stand-in for Minecraft's LivingEntity (class_1309): health and a stack in each hand.
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

public abstract class class_1309 extends class_1297 {
    private final Map<class_1268, class_1799> hands = new EnumMap<>(class_1268.class);
    private float health = 20;

    protected class_1309(class_1937 world, float width, float height) { super(null, world, class_4048.method_18385(width, height)); }

    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        // No armor or post-hit invulnerability time here, unlike Minecraft's damage.
        if (!method_5805() || amount <= 0) return false;
        health = Math.max(0, health - amount);
        return true;
    }

    public float getHealth() { return health; }

    @Override
    public boolean method_5805() { return super.method_5805() && health > 0; }

    public class_1799 method_5998(class_1268 hand) { return hands.get(hand); }

    public void setStackInHand(class_1268 hand, class_1799 stack) { hands.put(hand, stack); }
}
