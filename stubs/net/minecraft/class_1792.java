// Stand-in for Minecraft's Item (class_1792), with its Settings and TooltipContext.
package net.minecraft;

import java.util.function.Consumer;

public class class_1792 {
    private final class_5321<class_1792> key;
    private final int maxCount;
    private final float attackDamage;
    private final float attackSpeed;

    public class_1792(class_1793 settings) {
        this.key = settings.key;
        this.maxCount = settings.maxCount;
        this.attackDamage = settings.attackDamage;
        this.attackSpeed = settings.attackSpeed;
    }

    public class_1799 method_7854() { return new class_1799(this); }

    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) { return class_1269.PASS; }

    public void method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {}

    public void method_67187(class_1799 stack, class_9635 context, class_10712 displayComponent, Consumer<class_2561> textConsumer, class_1836 type) {}

    public String getTranslationKey() { return "item." + key.value().namespace() + "." + key.value().path(); }

    public int getMaxCount() { return maxCount; }

    public float getAttackDamage() { return attackDamage; }

    public float getAttackSpeed() { return attackSpeed; }

    public static class class_1793 {
        private class_5321<class_1792> key;
        private int maxCount = 64;
        private float attackDamage = 1;
        private float attackSpeed = 4;

        public class_1793 method_63686(class_5321<class_1792> key) {
            this.key = key;
            return this;
        }

        public class_1793 method_7889(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        /**
         * Minecraft keeps these as attribute modifiers on top of a player's base damage 1 and
         * speed 4; here the totals are plain numbers.
         */
        public class_1793 method_66333(class_9886 material, float attackDamage, float attackSpeed) {
            this.attackDamage = 1 + material.attackDamageBonus() + attackDamage;
            this.attackSpeed = 4 + attackSpeed;
            return this;
        }
    }

    public static class class_9635 {
    }
}
