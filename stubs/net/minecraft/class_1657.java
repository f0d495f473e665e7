// Stand-in for Minecraft's PlayerEntity (class_1657): uses and attacks with the held item.
package net.minecraft;

public class class_1657 extends class_1309 {
    private final class_1796 cooldowns;

    public class_1657(class_1937 world) {
        super(world, 0.6f, 1.8f);
        this.cooldowns = new class_1796(world);
    }

    public class_1796 method_7357() { return cooldowns; }

    // Right-click: the item's use, unless that item is cooling down.
    public class_1269 useItem(class_1268 hand) {
        class_1799 stack = method_5998(hand);
        return cooldowns.isCoolingDown(stack) ? class_1269.PASS : stack.getItem().method_7836(method_37908(), this, hand);
    }

    // Left-click on a living entity: the held item's attack damage, then the item's postHit.
    public void attack(class_1309 target) {
        class_1799 stack = method_5998(class_1268.MAIN_HAND);
        if (method_37908() instanceof class_3218 world) {
            target.method_64397(world, world.method_48963().method_48830(), stack.getItem().getAttackDamage());
        }
        stack.getItem().method_7873(stack, target, this);
    }
}
