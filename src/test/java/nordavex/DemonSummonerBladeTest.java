/*
 * Tests the blade item and the swords it summons by driving a world directly. A one-time start
 * loads the mod and looks the blade up in the item registry, and each test then builds its own
 * world. The shared helpers do five jobs: put a player holding a fresh blade stack into a world,
 * list the sword entities a world holds, read one int from an entity's saved NBT, read a private
 * field by reflection, and build the tooltip with Shift forced up or down. The player gets Wind
 * Burst only when the level asked for is positive. SummonedSwordEntityTest imports these helpers
 * and calls this start, so both files depend on their signatures.
 */
package nordavex;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.stream.Stream;

import host.Loader;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.*;
import nordavex.entity.SummonedSwordEntity;
import nordavex.item.DemonSummonerBladeItem;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class DemonSummonerBladeTest {
    /**
     * One identifier keys both the blade in the item registry and the sword type in the entity
     * type registry, as the first test checks.
     */
    static final class_2960 ID = class_2960.method_60655("demon-summoner-blade-cmif42zs", "nordavex");
    static class_1792 blade;

    @BeforeAll
    static void start() throws Exception {
        // The mod's entrypoints register the blade, so the registry lookup below only works after
        // this call. Loader ignores repeat calls, which lets SummonedSwordEntityTest call start
        // again.
        Loader.start();
        blade = class_7923.field_41178.method_29107(class_5321.method_29179(class_7924.field_41197, ID));
    }

    /** A player standing at (x, y, z) in a new world, holding a blade with the given Wind Burst level. */
    static class_1657 player(class_1937 world, double x, double y, double z, int windBurst) {
        // Each call makes a new stack, so players in different tests never share one.
        class_1799 stack = blade.method_7854();
        // A level of 0 or less leaves the stack unenchanted, which the plain-hit and summon checks
        // rely on.
        if (windBurst > 0) {
            // The enchantment is looked up in the world's own registries, so the world has to
            // exist before the stack is enchanted.
            class_2378<class_1887> enchantments = world.method_30349().method_30530(class_7924.field_41265);
            stack.addEnchantment(enchantments.method_47983(enchantments.method_29107(class_1893.field_50159)), windBurst);
        }
        class_1657 player = new class_1657(world);
        player.method_5814(x, y, z);
        player.setStackInHand(class_1268.MAIN_HAND, stack);
        // The player is positioned and armed before it is added, so the world never holds an
        // unplaced or empty-handed player.
        world.method_8649(player);
        return player;
    }

    static List<SummonedSwordEntity> swords(class_1937 world) {
        // Keeps the order the world lists its entities in, which the orbit-index check in
        // rightClickSummonsSevenSwordsAndCoolsTheBladeDown depends on.
        return world.getEntities().stream().filter(SummonedSwordEntity.class::isInstance).map(SummonedSwordEntity.class::cast).toList();
    }

    static int nbtInt(class_1297 entity, String key) {
        class_2487 nbt = new class_2487();
        entity.method_5652(nbt);
        // A missing key makes orElseThrow fail the test instead of reading a default.
        return nbt.method_10550(key).orElseThrow();
    }

    /** A value the mod keeps in a field and shows nowhere else. */
    static Object field(Object target, String name) {
        try {
            // getDeclaredField only searches the target's own class, so the field must be declared
            // there and not in a superclass.
            var field = target.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            // Any reflection failure becomes an assertion failure, so a renamed field fails the
            // test rather than erroring it.
            throw new AssertionError(e);
        }
    }

    static List<String> tooltip(class_1836 type, boolean shift) {
        // shiftDown is a static flag that every later tooltip reads, so it is forced here and
        // cleared in the finally block.
        class_437.shiftDown = shift;
        try {
            return blade.method_7854().getTooltip(new class_1792.class_9635(), type).stream().map(class_2561::getString).toList();
        } finally {
            // Resetting in finally keeps Shift released for later tests even when building the
            // tooltip throws.
            class_437.shiftDown = false;
        }
    }

    @Test
    void startRegistersTheBladeAndTheSwordTypeUnderTheModId() {
        assertInstanceOf(DemonSummonerBladeItem.class, blade);
        assertEquals(1, blade.getMaxCount());
        assertEquals(34f, blade.getAttackDamage());
        // Under the Settings math in class_1792, 1.6 is 4 plus an attack speed of -2.4. Likewise,
        // 34 is 1 plus the material bonus plus the given damage.
        assertEquals(1.6f, blade.getAttackSpeed(), 1e-6);
        assertSame(DemonSummonerBlade.SUMMONED_SWORD_ENTITY_TYPE,
                class_7923.field_41177.method_29107(class_5321.method_29179(class_7924.field_41266, ID)));
    }

    @Test
    void combatTabHoldsTheBlade() {
        // The combat tab must hold exactly the blade, so no other listener may add to it.
        assertEquals(List.of(blade), class_7706.build(class_7706.field_40202));
    }

    @Test
    void tooltipLinesAreTranslatedInOrderAndAdvancedAddsEntityDetails() {
        // The empty suffix gives the item's own name, and the other keys give the tooltip lines.
        // The first nine tooltip lines must be these translations in this order.
        List<String> expected = Stream.of("", ".tooltip", ".damage", ".usage", ".summon_details", ".sword_stats", ".duration", ".cooldown", ".warning")
                .map(key -> class_2561.LANGUAGE.get("item.demon-summoner-blade-cmif42zs.nordavex" + key)).toList();
        List<String> basic = tooltip(class_1836.BASIC, false);
        assertEquals(expected, basic.subList(0, 9));
        // Index 7 is the ".cooldown" key, so this also checks the English text in the language
        // file.
        assertEquals("10 second summoning cooldown", basic.get(7));
        List<String> advanced = tooltip(class_1836.ADVANCED, false);
        assertEquals(List.of("", "Entity Type: SummonedSwordEntity", "Max Swords: 7", basic.get(8)), advanced.subList(8, 12));
    }

    @Test
    void shiftHintIsAddedOnceAndShiftDetailsFollowTheCooldownLine() {
        List<String> plain = tooltip(class_1836.BASIC, false);
        // Exactly one line mentions Shift, and it is the hint at the very end.
        assertEquals(List.of("Hold Shift for details"), plain.stream().filter(line -> line.contains("Shift")).toList());
        assertEquals(plain.size() - 1, plain.indexOf("Hold Shift for details"));

        List<String> shift = tooltip(class_1836.BASIC, true);
        int cooldown = shift.indexOf("10 second summoning cooldown");
        List<String> info = Stream.of("shift_info1", "shift_info2", "shift_info3")
                .map(key -> class_2561.LANGUAGE.get("tooltip.demon-summoner-blade-cmif42zs." + key)).toList();
        // With Shift held, a blank line and the three detail lines come straight after the
        // cooldown line.
        assertEquals(Stream.concat(Stream.of(""), info.stream()).toList(), shift.subList(cooldown + 1, cooldown + 5));
        assertFalse(shift.contains("Hold Shift for details"));
        // Shift adds four lines and drops the one hint line, so the tooltip grows by 4 - 1 = 3.
        assertEquals(plain.size() + 3, shift.size());
    }

    @Test
    void rendererDrawsTheBladeStackThatTheSwordCarries() {
        class_3218 world = new class_3218();
        player(world, 0, 0, 0, 0).useItem(class_1268.MAIN_HAND);
        SummonedSwordEntity sword = swords(world).get(0);
        // The renderer is made with a null context, so the sword renderer's factory must not use
        // it.
        class_1799 drawn = EntityRendererRegistry.create(DemonSummonerBlade.SUMMONED_SWORD_ENTITY_TYPE, null).draw(sword);
        // assertSame means the renderer draws the sword's own stack object, not a copy of it.
        assertSame(sword.getStack(), drawn);
        assertTrue(drawn.method_31574(blade));
    }

    @Test
    void rightClickSummonsSevenSwordsAndCoolsTheBladeDown() {
        class_3218 world = new class_3218();
        class_1657 player = player(world, 3, 10, -2, 2);
        class_1799 stack = player.method_5998(class_1268.MAIN_HAND);
        assertEquals(class_1269.field_5812, player.useItem(class_1268.MAIN_HAND));

        List<SummonedSwordEntity> swords = swords(world);
        assertEquals(List.of(0, 1, 2, 3, 4, 5, 6), swords.stream().map(sword -> field(sword, "orbitIndex")).toList());
        for (SummonedSwordEntity sword : swords) {
            // Every sword starts at the player's position raised 1.2 blocks, so a y of 10 becomes
            // 11.2, compared exactly.
            assertEquals(List.of(3.0, 11.2, -2.0), List.of(sword.method_23317(), sword.method_23318(), sword.method_23321()));
            // Each sword carries its own single-item blade stack rather than the one in the
            // player's hand.
            assertNotSame(stack, sword.getStack());
            assertTrue(sword.getStack().method_31574(blade));
            assertEquals(1, sword.getStack().getCount());
            assertEquals(2, nbtInt(sword, "WindBurst"));
        }
        // The whole summon plays one sound, not one sound per sword.
        assertEquals(List.of(class_3417.field_14858), world.sounds);

        // The cooldown lasts 200 ticks, 10 seconds at 20 ticks per second. It is still active
        // after 199 ticks and over after tick 200.
        for (int i = 0; i < 199; i++) world.tick();
        assertTrue(player.method_7357().isCoolingDown(stack));
        world.tick();
        assertFalse(player.method_7357().isCoolingDown(stack));
    }

    @Test
    void rightClickOnAClientWorldSpawnsNothingButSetsTheCooldown() {
        class_1937 world = new class_1937(true);
        class_1657 player = player(world, 0, 0, 0, 2);
        player.useItem(class_1268.MAIN_HAND);
        // Only the player is in the world, so no swords spawned, yet the cooldown below is still
        // set.
        assertEquals(List.of(player), world.getEntities());
        assertTrue(player.method_7357().isCoolingDown(player.method_5998(class_1268.MAIN_HAND)));
    }

    @Test
    void windBurstHitPushesTheTargetAwayFromThePlayer() {
        class_3218 world = new class_3218();
        class_1642 zombie = new class_1642(world);
        // The zombie stands 2 blocks toward negative z, so the push must point along negative z.
        zombie.method_5814(0, 0, -2);
        player(world, 0, 0, 0, 2).attack(zombie);
        class_243 velocity = zombie.method_18798();
        // The push is 1.3 horizontally away from the player plus 0.4 upward. Rounding to six
        // decimals absorbs floating-point error.
        assertEquals(List.of(0.0, 0.4, -1.3), List.of(velocity.field_1352, velocity.field_1351, velocity.field_1350).stream().map(v -> Math.round(v * 1e6) / 1e6).toList());
        assertEquals(12, world.particles.get(class_2398.field_11204));

        class_3218 plainWorld = new class_3218();
        class_1642 plainZombie = new class_1642(plainWorld);
        plainZombie.method_5814(0, 0, -2);
        player(plainWorld, 0, 0, 0, 0).attack(plainZombie);
        // Without Wind Burst the hit leaves velocity at zero and makes no particles.
        assertEquals(0, plainZombie.method_18798().method_1027());
        assertTrue(plainWorld.particles.isEmpty());
        // Player.attack deals the blade's 34 damage, and health stops at 0 rather than going to 20
        // - 34 = -14.
        assertEquals(0, plainZombie.getHealth());
    }
}
