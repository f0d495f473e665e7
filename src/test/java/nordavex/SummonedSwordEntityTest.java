/*
 * Tests the summoned sword's behaviour tick by tick in a server world: circling its owner,
 * striking the nearest hostile, returning when the owner strays, expiring, saving and loading, and
 * wrapping its orbit slot. The world is an instance field, and JUnit makes a new instance for each
 * test method by default, so every test starts with an empty world. The blade and sword type come
 * from DemonSummonerBladeTest's one-time start, and that class's helpers are reused here. Swords
 * built directly are spawned one block above their owner, and time moves only through world.tick
 * calls.
 */
package nordavex;

import static nordavex.DemonSummonerBladeTest.field;
import static nordavex.DemonSummonerBladeTest.nbtInt;
import static nordavex.DemonSummonerBladeTest.player;
import static nordavex.DemonSummonerBladeTest.swords;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.*;
import nordavex.entity.SummonedSwordEntity;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SummonedSwordEntityTest {
    final class_3218 world = new class_3218();

    @BeforeAll
    static void start() throws Exception {
        // The shared start guards against repeats, so running both test classes registers the mod
        // only once.
        DemonSummonerBladeTest.start();
    }

    <T extends class_1297> T spawn(T entity, double x, double y, double z) {
        entity.method_5814(x, y, z);
        world.method_8649(entity);
        return entity;
    }

    SummonedSwordEntity sword(class_1309 owner) {
        // The sword starts one block above its owner at the same x and z.
        return spawn(new SummonedSwordEntity(world, owner), owner.method_23317(), owner.method_23318() + 1, owner.method_23321());
    }

    void tick(int ticks) {
        for (int i = 0; i < ticks; i++) world.tick();
    }

    @Test
    void swordsCircleCloseToTheOwnerWithNoHostileInRange() {
        class_1657 owner = player(world, 0, 0, 0, 0);
        // At 13 blocks away the zombie is outside the swords' reach, so they should only circle.
        class_1642 farZombie = spawn(new class_1642(world), 13, 0, 0);
        owner.useItem(class_1268.MAIN_HAND);
        tick(200);
        List<SummonedSwordEntity> swords = swords(world);
        for (SummonedSwordEntity sword : swords) {
            assertTrue(Math.hypot(sword.method_23317(), sword.method_23321()) < 4.5, "sword strays from its owner");
            assertTrue(sword.method_23318() > 0.5 && sword.method_23318() < 2.5, "sword leaves the owner's height");
        }
        // Positions rounded to a tenth of a block must give seven distinct spots, so no two swords
        // share an orbit slot.
        assertEquals(7, swords.stream().map(sword -> Math.round(sword.method_23317() * 10) + "," + Math.round(sword.method_23321() * 10)).distinct().count());
        assertEquals(20, farZombie.getHealth());
    }

    @Test
    void swordHitsTheNearestHostileOncePerSwingAndPushesItAwayFromTheSword() {
        // The owner is itself a zombie and the bystander is a player, so the sword has to skip its
        // owner and non-hostiles. It should pick the nearer of the two hostile zombies: 3 blocks
        // versus 5.
        class_1642 owner = spawn(new class_1642(world), 0, 0, 0);
        class_1657 bystander = player(world, 1, 0, 0, 0);
        class_1642 near = spawn(new class_1642(world), 3, 0, 0);
        class_1642 far = spawn(new class_1642(world), -5, 0, 0);
        SummonedSwordEntity sword = sword(owner);
        sword.setWindBurstLevel(2);

        class_243 swordAtHit = null;
        for (int i = 0; i < 40 && near.getHealth() == 20; i++) {
            // The position is saved before each tick, so after the loop it holds where the sword
            // was at the start of the tick that landed the hit.
            swordAtHit = sword.method_19538();
            world.tick();
        }
        // One hit takes 8 health: 20 - 8 = 12.
        assertEquals(12, near.getHealth());
        // Horizontally, the push is the 3D unit vector from the sword to the target scaled by 1.3.
        // Only x and z are compared against it, because y is expected to be exactly 0.4.
        class_243 push = near.method_19538().method_1020(swordAtHit).method_1029().method_1021(1.3);
        class_243 velocity = near.method_18798();
        assertEquals(push.field_1352, velocity.field_1352, 1e-9);
        assertEquals(0.4, velocity.field_1351, 1e-9);
        assertEquals(push.field_1350, velocity.field_1350, 1e-9);
        assertEquals(12, world.particles.get(class_2398.field_11204));
        assertEquals(List.of(class_3417.field_14706), world.sounds);

        tick(30);
        // Thirty more ticks bring no second hit on the same target.
        assertEquals(12, near.getHealth());
        assertEquals(List.of(20f, 20f, 20f), List.of(owner.getHealth(), bystander.getHealth(), far.getHealth()));
    }

    @Test
    void swingEndsWhenItsTargetDiesOrItsHitStartsTheCooldown() {
        class_1657 owner = player(world, 0, 0, 0, 0);
        class_1642 zombie = spawn(new class_1642(world), 6, 0, 0);
        SummonedSwordEntity sword = sword(owner);
        tick(4);
        // The zombie is killed after the sword has started toward it, so the sword must give up a
        // swing whose target died.
        zombie.method_64397(world, null, 20);
        tick(60);
        assertTrue(Math.hypot(sword.method_23317(), sword.method_23321()) < 4.5, "sword stays at the dead target");

        class_1642 next = spawn(new class_1642(world), 6, 0, 0);
        for (int i = 0; i < 60 && next.getHealth() == 20; i++) world.tick();
        // The next zombie at the same spot is hit exactly once, for 8 damage.
        assertEquals(12, next.getHealth());
        tick(16);
        // Sixteen ticks after the hit the swing has ended and the attack position is cleared.
        assertNull(field(sword, "attackPos"), "swing lasts through the cooldown");
    }

    @Test
    void swordComesBackWhenItsOwnerIsMoreThan16BlocksAway() {
        class_1657 owner = player(world, 0, 0, 0, 0);
        SummonedSwordEntity sword = sword(owner);
        tick(5);
        owner.method_5814(30, 0, 0);
        tick(1);
        // method_5858 gives squared distance, so under 4 means the sword is within 2 blocks. One
        // tick after the owner moves 30 blocks away, the sword is already back.
        assertTrue(sword.method_5858(owner) < 4);
    }

    @Test
    void swordIsDiscardedAfter6000TicksAndAtOnceWhenItsOwnerIsGone() {
        class_1657 owner = player(world, 0, 0, 0, 0);
        SummonedSwordEntity sword = sword(owner);
        tick(6000);
        // The sword is still present after exactly 6000 ticks and gone one tick later, leaving 8
        // particles.
        assertTrue(world.getEntities().contains(sword));
        tick(1);
        assertFalse(world.getEntities().contains(sword));
        assertEquals(8, world.particles.get(class_2398.field_11251));

        SummonedSwordEntity orphan = sword(owner);
        owner.method_31472();
        tick(1);
        // Once its owner is discarded, a sword is removed on the very next tick.
        assertFalse(world.getEntities().contains(orphan));
    }

    @Test
    void savedSwordLoadsIntoAFreshOneAndAMalformedOwnerStaysUnset() {
        class_1657 owner = player(world, 0, 0, 0, 0);
        SummonedSwordEntity sword = sword(owner);
        sword.setWindBurstLevel(3);
        tick(5);
        class_2487 nbt = new class_2487();
        sword.method_5652(nbt);
        SummonedSwordEntity loaded = DemonSummonerBlade.SUMMONED_SWORD_ENTITY_TYPE.create(world);
        loaded.method_5749(nbt);
        // The loaded sword was never added to the world, yet its owner comes back as the same
        // player object.
        assertSame(owner, loaded.getOwner());
        // LifeTicks is 5 because the sword was saved after five ticks. WindBurst 3 is the level
        // set above.
        assertEquals(List.of(5, 3), List.of(nbtInt(loaded, "LifeTicks"), nbtInt(loaded, "WindBurst")));

        class_2487 malformed = new class_2487();
        malformed.method_10582("Owner", "not-a-uuid");
        SummonedSwordEntity unowned = spawn(DemonSummonerBlade.SUMMONED_SWORD_ENTITY_TYPE.create(world), 0, 1, 0);
        unowned.method_5749(malformed);
        assertNull(unowned.getOwner());
        // An owner that is not a valid UUID leaves the owner unset, and both counters stay at
        // their default of 0.
        assertEquals(List.of(0, 0), List.of(nbtInt(unowned, "LifeTicks"), nbtInt(unowned, "WindBurst")));
        tick(1);
        // A sword without an owner is removed on its first tick.
        assertFalse(world.getEntities().contains(unowned));
    }

    @Test
    void orbitIndexWrapsIntoZeroToSix() {
        SummonedSwordEntity sword = DemonSummonerBlade.SUMMONED_SWORD_ENTITY_TYPE.create(world);
        sword.setOrbitIndex(-1);
        // Orbit indexes wrap modulo 7 into 0..6, so -1 becomes 6.
        assertEquals(6, field(sword, "orbitIndex"));
        sword.setOrbitIndex(9);
        // 9 wraps to 9 - 7 = 2.
        assertEquals(2, field(sword, "orbitIndex"));
    }
}
