// The host's part, played once: starts the mod as Fabric Loader would, then uses the blade in a server world.
package host;

import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1642;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1887;
import net.minecraft.class_1893;
import net.minecraft.class_2378;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_437;
import net.minecraft.class_7706;
import net.minecraft.class_7924;
import nordavex.DemonSummonerBlade;
import nordavex.entity.SummonedSwordEntity;

public class Example {
    public static void main(String[] args) throws Exception {
        Loader.start();
        List<class_1792> tab = class_7706.build(class_7706.field_40202);
        System.out.println("Combat tab: " + tab.stream().map(item -> class_2561.method_43471(item.getTranslationKey()).getString()).toList());

        class_1799 blade = tab.get(0).method_7854();
        printTooltip("Tooltip", blade, class_1836.BASIC);
        // Minecraft's Screen exposes no such field: its hasShiftDown reads the keyboard, so only
        // in this stub can the host set Shift directly.
        class_437.shiftDown = true;
        printTooltip("Tooltip with Shift", blade, class_1836.BASIC);
        class_437.shiftDown = false;
        printTooltip("Advanced tooltip", blade, class_1836.ADVANCED);

        // Minecraft's ServerWorld has no no-argument constructor, since it needs the server among
        // other arguments, so a world built this way exists only in the stub.
        class_3218 world = new class_3218();
        class_1657 player = new class_1657(world);
        world.method_8649(player);
        player.setStackInHand(class_1268.MAIN_HAND, blade);
        player.useItem(class_1268.MAIN_HAND);
        List<SummonedSwordEntity> swords = world.getEntities().stream()
                .filter(SummonedSwordEntity.class::isInstance).map(SummonedSwordEntity.class::cast).toList();
        System.out.println("Right-click: " + swords.size() + " swords spawned; blade cooling down: " + player.method_7357().isCoolingDown(blade));

        class_1642 zombie = new class_1642(world);
        zombie.method_5814(4, 0, 0);
        world.method_8649(zombie);
        // In Minecraft, ServerWorld.tick takes a BooleanSupplier; this stub's tick takes none.
        for (int i = 0; i < 40; i++) world.tick();
        System.out.println("After 40 ticks: zombie health " + zombie.getHealth() + ", velocity " + zombie.method_18798());
        System.out.println("Sounds: " + world.sounds + "; particles: " + world.particles);

        SummonedSwordEntity sword = swords.get(0);
        class_1799 drawn = EntityRendererRegistry.create(DemonSummonerBlade.SUMMONED_SWORD_ENTITY_TYPE, null).draw(sword);
        System.out.println("Renderer draws: " + class_2561.method_43471(drawn.getItem().getTranslationKey()).getString() + " x" + drawn.getCount());
        class_2487 saved = new class_2487();
        sword.method_5652(saved);
        class_1297 loaded = sword.getType().create(world);
        loaded.method_5749(saved);
        class_2487 again = new class_2487();
        loaded.method_5652(again);
        System.out.println("Saved sword: " + saved + "; loaded into a fresh one: " + again);

        class_2378<class_1887> enchantments = world.method_30349().method_30530(class_7924.field_41265);
        class_1799 windBlade = tab.get(0).method_7854();
        windBlade.addEnchantment(enchantments.method_47983(enchantments.method_29107(class_1893.field_50159)), 2);
        player.setStackInHand(class_1268.MAIN_HAND, windBlade);
        class_1642 target = new class_1642(world);
        target.method_5814(2, 0, 0);
        world.method_8649(target);
        player.attack(target);
        System.out.println("Wind Burst II hit on a zombie 2 blocks east: velocity " + target.method_18798() + ", health " + target.getHealth());
    }

    private static void printTooltip(String title, class_1799 stack, class_1836 type) {
        System.out.println(title + ":");
        for (class_2561 line : stack.getTooltip(new class_1792.class_9635(), type)) System.out.println("  " + line.getString());
    }
}
