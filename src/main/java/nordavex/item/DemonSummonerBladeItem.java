/*
 * Defines a sword item whose use action, on the server side, spawns seven SummonedSwordEntity
 * instances at the player, each given the held stack, the blade's Wind Burst level and its own
 * orbit index, then plays a sound. On both sides it starts a 200-tick cooldown on the stack. On
 * hit, the same Wind Burst level drives a knockback push and particles before the superclass hit
 * handling runs. getWindBurstLevel is the shared lookup for both paths, and the tooltip method
 * appends a fixed series of styled lines.
 */
package nordavex.item;

import nordavex.entity.SummonedSwordEntity;

import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1887;
import net.minecraft.class_1893;
import net.minecraft.class_1937;
import net.minecraft.class_2378;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_6880;
import net.minecraft.class_7924;
import net.minecraft.class_9304;
import net.minecraft.class_9334;
import net.minecraft.class_9886;

public class DemonSummonerBladeItem extends class_1792 {
    
    private static final float EXTRA_DAMAGE = 29.0F;
    private static final float ATTACK_SPEED = -2.4F;
    
    public DemonSummonerBladeItem(class_1792.class_1793 settings) {
        // Sword stats from the tool material plus the extra attack damage and attack speed
        super(settings.method_66333(class_9886.field_52590, EXTRA_DAMAGE, ATTACK_SPEED));
    }
    
    /**
     * Returns true for every stack, whatever its contents.
     */
    public boolean method_7886(class_1799 stack) {
        return true;
    }

    /**
     * Builds a new single stack of this item on each call.
     */
    public class_1799 method_7854() {
        return new class_1799(this);
    }

    /**
     * Reads the stack's class_9304 component, falling back to class_9304.field_49385 when absent,
     * then resolves the Wind Burst enchantment through the world's registry and returns its level
     * on that component.
     */
    private int getWindBurstLevel(class_1937 world, class_1799 stack) {
        class_9304 ench = stack.method_58695(class_9334.field_49633, class_9304.field_49385);
        class_2378<class_1887> reg = world.method_30349().method_30530(class_7924.field_41265);
        class_1887 wind = reg.method_29107(class_1893.field_50159);
        // The registry lookup can return null, so this guard keeps a null from reaching
        // method_47983 and reports level 0 instead.
        if (wind == null) return 0;
        class_6880<class_1887> entry = reg.method_47983(wind);
        return ench.method_57536(entry);
    }
    
    /**
     * Takes the stack from the used hand; only the server branch spawns entities, while the
     * cooldown and result are set on both sides.
     */
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        
        if (!world.field_9236) {
                // Summon swords on server side
                // If the blade has Wind Burst, pass its level on to the summoned swords
                // so they get equivalent visual and knockback effects.
                int wind = getWindBurstLevel(world, stack);
                // All seven swords receive the same level, read once before the loop.
                summonSwords(world, user, stack, wind);
            
            // Play the summoning sound
            world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), 
                           class_3417.field_14858, 
                           class_3419.field_15248, 1.0F, 1.2F);
        }
        
        // Sits outside the server check, so both sides see the cooldown; 200 ticks is the 10
        // seconds noted.
        user.method_7357().method_62835(stack, 200); // 10 second cooldown
        return class_1269.field_5812;
    }

    @Override
    public void method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
            // With a null attacker there is no world to read the registry from, so the level is
            // forced to 0, which disables the push below.
            int wind = attacker == null ? 0 : getWindBurstLevel(attacker.method_37908(), stack);
            if (wind > 0 && attacker != null && target != null && !attacker.method_37908().field_9236) {
                // Launch the target away from the attacker similar to Wind Burst behavior.
                double horizontalForce = 0.5 + 0.4 * wind; // scale horizontal knockback
                double verticalForce = 0.2 + 0.1 * wind;   // small upward boost
                // Build vector from attacker to target, normalize it, and scale
                class_243 dir = target.method_19538().method_1020(attacker.method_19538()).method_1029().method_1021(horizontalForce);
                // Only the x and z parts of dir are used; its vertical part is replaced by
                // verticalForce.
                target.method_5762(dir.field_1352, verticalForce, dir.field_1350);
                    target.field_6007 = true;

                // Spawn a small particle effect on the server
                if (attacker.method_37908() instanceof class_3218 serverWorld) {
                    // Particle count grows as 6 per level, with a floor of 1, so level 3 gives 18;
                    // they appear at the target's x and z, raised by half of method_17682, with
                    // 0.2 spread on each axis.
                    serverWorld.method_65096(class_2398.field_11204, target.method_23317(), target.method_23318() + target.method_17682() * 0.5, target.method_23321(), Math.max(1, 6 * wind), 0.2, 0.2, 0.2, 0.02);
                }
            }
        // Runs whether or not the push happened, so the normal hit handling is never skipped.
        super.method_7873(stack, target, attacker);
    }
    
    private void summonSwords(class_1937 world, class_1657 player, class_1799 sourceStack, int windLevel) {
            // The tooltip's "Max Swords" line hard-codes 7 separately, so changing this count
            // needs that text changed too.
            int count = 7;
            for (int i = 0; i < count; i++) {
                SummonedSwordEntity sword = new SummonedSwordEntity(world, player);
                // Transfer the source stack so any enchantments (including Wind Burst)
                // can be read by the sword entity for visuals/behavior.
                sword.method_16940(sourceStack.method_46651(1));
                sword.setWindBurstLevel(windLevel);
                // Each sword gets a distinct index from 0 to 6.
                sword.setOrbitIndex(i);
                // Spawn the sword 1.2 blocks above the player's feet
                double y = player.method_23318() + 1.2;
                // All swords spawn at the same point; only their orbit index differs.
                sword.method_5814(player.method_23317(), y, player.method_23321());
                world.method_8649(sword);
            }
    }

    /**
     * Appends translated lines in a fixed order, adds two extra lines only when type.method_8035()
     * is true, and always ends with the warning line.
     */
    public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 displayComponent, Consumer<class_2561> textConsumer, class_1836 type) {
        // Flavor text
        textConsumer.accept(class_2561.method_43471("item.demon-summoner-blade-cmif42zs.nordavex.tooltip")
            .method_27695(class_124.field_1079, class_124.field_1067));
        
        // Sword stats
        textConsumer.accept(class_2561.method_43471("item.demon-summoner-blade-cmif42zs.nordavex.damage")
            .method_27692(class_124.field_1061));
        
        // Usage instruction
        textConsumer.accept(class_2561.method_43471("item.demon-summoner-blade-cmif42zs.nordavex.usage")
            .method_27692(class_124.field_1054));
        
        // Summoning details
        textConsumer.accept(class_2561.method_43471("item.demon-summoner-blade-cmif42zs.nordavex.summon_details")
            .method_27692(class_124.field_1080));
        
        // Sword stats
        textConsumer.accept(class_2561.method_43471("item.demon-summoner-blade-cmif42zs.nordavex.sword_stats")
            .method_27692(class_124.field_1080));
        
        // Duration
        textConsumer.accept(class_2561.method_43471("item.demon-summoner-blade-cmif42zs.nordavex.duration")
            .method_27692(class_124.field_1080));
        
        // Cooldown
        textConsumer.accept(class_2561.method_43471("item.demon-summoner-blade-cmif42zs.nordavex.cooldown")
            .method_27692(class_124.field_1063));
        
        // These extra lines are literal text rather than translation keys, preceded by an empty
        // line as a separator.
        if (type.method_8035()) {
            textConsumer.accept(class_2561.method_43470(""));
            textConsumer.accept(class_2561.method_43470("Entity Type: ").method_27692(class_124.field_1063)
                    .method_10852(class_2561.method_43470("SummonedSwordEntity").method_27692(class_124.field_1075)));
            textConsumer.accept(class_2561.method_43470("Max Swords: ").method_27692(class_124.field_1063)
                    .method_10852(class_2561.method_43470("7").method_27692(class_124.field_1075)));
        }
        
        // Warning
        textConsumer.accept(class_2561.method_43471("item.demon-summoner-blade-cmif42zs.nordavex.warning")
            .method_27695(class_124.field_1079, class_124.field_1056));
    }
}
