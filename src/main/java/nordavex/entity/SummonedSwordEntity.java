/*
 * A flying entity tied to an owner, whose tick logic runs only when its world's field_9236 is
 * false. In that case it counts its lifetime and removes itself with particles once MAX_LIFETIME
 * passes or no owner resolves. Otherwise it runs performAI and then updateFloatingMotion, and
 * moves by its own velocity. performAI picks the nearest class_1569 in range, drives an attack
 * animation held in two tracked values, and deals damage partway through the lunge. With no target
 * it orbits the owner in a seven-lobed pattern. The owner UUID, lifetime, wind burst level and
 * orbit index are saved to and restored from NBT.
 */
package nordavex.entity;

import nordavex.DemonSummonerBlade;

import java.util.List;
import java.util.UUID;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1569;
import net.minecraft.class_1792;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3857;
import net.minecraft.class_3965;
import net.minecraft.class_3966;

public class SummonedSwordEntity extends class_3857 {
    // Animation states
    public static final int ANIM_IDLE = 0;
    public static final int ANIM_ATTACK = 1;

    /**
     * Both keys are created against this class and given defaults in method_5693: ANIMATION_STATE
     * starts at ANIM_IDLE and ANIMATION_TICKS at 0.
     */
    public static final class_2940<Integer> ANIMATION_STATE =
        class_2945.method_12791(SummonedSwordEntity.class, class_2943.field_13327);
    
    // Animation progress ticks (0..ATTACK_ANIM_TICKS)
    public static final class_2940<Integer> ANIMATION_TICKS =
        class_2945.method_12791(SummonedSwordEntity.class, class_2943.field_13327);

    /**
     * Only the UUID is saved to NBT; getOwner refills cachedOwner from a UUID lookup when the
     * cached reference is null or fails method_5805.
     */
    private UUID ownerUuid;
    private class_1309 cachedOwner;

    private int lifeTicks = 0;
    /**
     * 6000 ticks. Because lifeTicks is compared with a strict greater-than, removal happens on
     * tick 6001.
     */
    private static final int MAX_LIFETIME = 20 * 300; // 300 seconds
    /**
     * Used twice: to grow the search box in findNearestHostile, and, squared to 64, as the limit
     * on method_5858 when a hit is allowed.
     */
    private static final double ATTACK_RANGE = 8.0;
    private int attackCooldown = 0;

    private int floatTick = 0;
    /**
     * Kept in 0..6 by setOrbitIndex; only NBT loading sets it here, so a newly built sword uses 0.
     */
    private int orbitIndex = 0; // 0~6
    /**
     * With STAR_MODULATION 0.5, the orbit radius swings between 1.2 and 3.6.
     */
    private static final double ORBIT_BASE_RADIUS = 2.4;
    private static final double ORBIT_SPEED = 0.05;
    private static final double STAR_MODULATION = 0.5;
    
    private class_243 attackPos = null;
    private class_243 attackStartPos = null;
    /**
     * The hit window and the lunge curve are both expressed as a fraction of these 16 ticks.
     */
    private static final int ATTACK_ANIM_TICKS = 16; // ~0.8s at 20 TPS

    // Whether the current swing has applied damage
    private boolean hitThisSwing = false;
    
    private int windBurstLevel = 0; // 0 if not set
    private class_1309 target; // Track current target
    /**
     * Set to 20 after each search, so a missing target is looked for at most once every 20 ticks.
     */
    private int targetSearchCooldown = 0; // Cooldown for searching new targets

    public SummonedSwordEntity(class_1299<? extends class_3857> entityType, class_1937 world) {
        super(entityType, world);
        this.method_5875(true);
    }

    public SummonedSwordEntity(class_1937 world, class_1309 owner) {
        this(DemonSummonerBlade.SUMMONED_SWORD_ENTITY_TYPE, world);
        this.ownerUuid = owner.method_5667();
        this.cachedOwner = owner;
        // Placed one unit above the owner's position.
        this.method_5814(owner.method_23317(), owner.method_23318() + 1.0, owner.method_23321());
    }

    @Override
    protected class_1792 method_16942() {
        return DemonSummonerBlade.DEMON_SUMMONER_BLADE_ITEM;
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(ANIMATION_STATE, ANIM_IDLE);
        builder.method_56912(ANIMATION_TICKS, 0);
    }

    public void startAttackAnimation(class_243 toward) {
        this.field_6011.method_12778(ANIMATION_STATE, ANIM_ATTACK);
        this.field_6011.method_12778(ANIMATION_TICKS, ATTACK_ANIM_TICKS);
        // The lunge Bezier curve in performAI needs both attackStartPos and attackPos;
        // hitThisSwing is reset so the new swing can deal damage once.
        this.attackStartPos = this.method_19538();
        this.attackPos = toward;
        this.hitThisSwing = false;
    }

    private void endAttackAnimation() {
        this.field_6011.method_12778(ANIMATION_STATE, ANIM_IDLE);
        this.field_6011.method_12778(ANIMATION_TICKS, 0);
        this.attackPos = null;
        this.attackStartPos = null;
        this.hitThisSwing = false;
    }

    @Override
    public void method_5773() {
        // field_6012 is advanced here and drives the orbit angle in performAI.
        this.field_6012++;
        int ticks = this.field_6011.method_12789(ANIMATION_TICKS);
        // Runs on both sides, before the server-only branch, so a swing started at 16 reaches 0
        // after 16 ticks.
        if (ticks > 0) this.field_6011.method_12778(ANIMATION_TICKS, ticks - 1);
        if (!this.method_37908().field_9236) {
            this.lifeTicks++;
            if (this.lifeTicks > MAX_LIFETIME || this.getOwner() == null) {
                spawnDeathParticles();
                this.method_31472();
                return;
            }
            if (this.attackCooldown > 0) this.attackCooldown--;
            if (this.targetSearchCooldown > 0) this.targetSearchCooldown--;

            // === AI and animation state-machine ===
            performAI();
            updateFloatingMotion();

            class_243 vel = this.method_18798();
            // Position advances by the velocity that performAI and updateFloatingMotion just set,
            // and only when its squared length is above zero.
            if (vel.method_1027() > 0) this.method_5814(this.method_23317() + vel.field_1352, this.method_23318() + vel.field_1351, this.method_23321() + vel.field_1350);
        }
    }

    private void performAI() {
        class_1309 owner = this.getOwner();
        if (owner == null) return;

        // 1) If there's no target or the target is dead, look for a new one
        if (this.target == null || !this.target.method_5805()) {
            if (targetSearchCooldown <= 0) {
                // Only reset to idle when searching for new target and not already in attack state
                if (this.field_6011.method_12789(ANIMATION_STATE) != ANIM_ATTACK) {
                    this.field_6011.method_12778(ANIMATION_STATE, ANIM_IDLE);
                }
                this.target = findNearestHostile();
                targetSearchCooldown = 20; // Reset cooldown to 1 second
            }
        }

        // 2) Attack the current target if available
        if (this.target != null && this.target.method_5805()) {
            if (this.attackCooldown <= 0) {
                if (this.field_6011.method_12789(ANIMATION_STATE) != ANIM_ATTACK) {
                    // Start lunging toward the target
                    startAttackAnimation(this.target.method_19538().method_1031(0, this.target.method_17682() * 0.5, 0));
                }
                
                // Maintain the lunge animation progress
                if (this.field_6011.method_12789(ANIMATION_STATE) == ANIM_ATTACK) {
                    int remaining = this.field_6011.method_12789(ANIMATION_TICKS);
                    int elapsed = ATTACK_ANIM_TICKS - remaining;
                    // remaining is read after this tick's decrement. A swing starting this tick
                    // gives t = 0, and damage falls on the ninth tick afterwards, since 9/16 =
                    // 0.5625 is the first value at or above 0.55.
                    float t = Math.max(0, Math.min(1, (float) elapsed / ATTACK_ANIM_TICKS));
                    
                    // Deal damage at a specific point in the forward lunge animation
                    if (t >= 0.55f && !this.hitThisSwing && this.method_5858(this.target) <= ATTACK_RANGE * ATTACK_RANGE) {
                        attackTarget(this.target);
                        this.hitThisSwing = true;
                        // While the 40-tick cooldown runs, this block is skipped, but the
                        // animation counter keeps falling and the check below still ends the
                        // swing.
                        this.attackCooldown = 40; // Reset attack cooldown
                    }
                }
            }
        }
        // Return to idle once the lunge animation completes, also when the target died or the hit
        // started the attack cooldown
        if (this.field_6011.method_12789(ANIMATION_STATE) == ANIM_ATTACK && this.field_6011.method_12789(ANIMATION_TICKS) <= 0) {
            endAttackAnimation();
        }

        // Teleport back if the owner is too far away
        double dist = this.method_5858(owner);
        // Uses the same measure as the range check, which compares against a squared range, so 256
        // is 16 squared. After the jump, no velocity is set this tick.
        if (dist > 256) {
            class_243 ownerPos = owner.method_19538();
            this.method_5814(ownerPos.field_1352, ownerPos.field_1351 + 1.0, ownerPos.field_1350);
            return;
        }

        class_243 targetPos;
        if (this.target != null && this.target.method_5805()) {
            // Approach the target's predicted position
            class_243 predicted = this.target.method_18798().method_1021(4.0);
            // Leads the target by four ticks of its velocity. For example, a velocity of (0.1, 0,
            // 0) aims 0.4 ahead in x and 0.6 above the target.
            targetPos = this.target.method_19538().method_1031(predicted.field_1352, 0.6 + predicted.field_1351 * 0.25, predicted.field_1350);
        } else {
            // Star-shaped floating near the owner
            double theta = ORBIT_SPEED * this.field_6012 + (Math.PI * 2 / 7) * orbitIndex;
            double r = ORBIT_BASE_RADIUS * (1 + STAR_MODULATION * Math.cos(7 * theta));
            double tx = owner.method_23317() + r * Math.cos(theta);
            double tz = owner.method_23321() + r * Math.sin(theta);
            // Height stays between 1.13 and 1.57 above the owner.
            double ty = owner.method_23318() + 1.35 + 0.22 * Math.sin(theta * 2.0 + orbitIndex * 0.7);
            targetPos = new class_243(tx, ty, tz);
        }

        class_243 currentPos = this.method_19538();
        class_243 desiredVel;

        // The attack positions are not saved to NBT, so after loading in ANIM_ATTACK the normal
        // steering branch runs until the animation ends.
        if (this.field_6011.method_12789(ANIMATION_STATE) == ANIM_ATTACK && attackPos != null && attackStartPos != null) {
            // Compute a smooth arc for the attack animation
            int remaining = this.field_6011.method_12789(ANIMATION_TICKS);
            int elapsed = Math.max(0, ATTACK_ANIM_TICKS - remaining);
            float t = (float) elapsed / ATTACK_ANIM_TICKS;
            // Cubic ease-in-out: t = 0.25 gives 0.0625, t = 0.5 gives 0.5, and t = 0.75 gives
            // 0.9375.
            float smooth = t < 0.5f ? 4 * t * t * t : 1 - (float)Math.pow(-2 * t + 2, 3) / 2;

            class_243 start = attackStartPos;
            class_243 end = attackPos;
            // Arc parameters
            class_243 dirN = end.method_1020(start).method_1029();
            // Rotates the horizontal part of the lunge direction by a quarter turn, giving the
            // sideways offset.
            class_243 side = new class_243(-dirN.field_1350, 0.0, dirN.field_1352);
            double arcHeight = 0.8;
            double sideWidth = 0.6;

            // Control point for Bezier curve
            class_243 midBase = start.method_35590(end, 0.5).method_1031(0, arcHeight, 0).method_1019(side.method_1021(sideWidth));
            class_243 wayPoint = start.method_35590(midBase, smooth);
            class_243 wayPoint2 = midBase.method_35590(end, smooth);
            class_243 targetBezier = wayPoint.method_35590(wayPoint2, smooth);

            class_243 toTarget = targetBezier.method_1020(currentPos);
            // This is added to the existing velocity at the end, so each tick closes 0.45 of the
            // gap to the curve point on top of the current motion.
            desiredVel = toTarget.method_1021(0.45);
        } else {
            // Normal floating motion steering toward the desired point
            class_243 toTarget = targetPos.method_1020(currentPos);
            desiredVel = toTarget.method_1021(0.22);
            // Small orbital motion added to keep movement lively
            double heading = Math.atan2(toTarget.field_1350, toTarget.field_1352);
            class_243 tangent = new class_243(-Math.sin(heading), 0, Math.cos(heading)).method_1021(0.08);
            desiredVel = desiredVel.method_1019(tangent);
            // Smooth the transition to desired velocity slightly
            desiredVel = desiredVel.method_1020(this.method_18798()).method_1021(0.4);
        }

        class_243 newVelocity = this.method_18798().method_1019(desiredVel);
        double maxSpeed = 0.55;
        // Clamps speed to 0.55 by scaling to that length, keeping the direction.
        if (newVelocity.method_1027() > maxSpeed * maxSpeed) {
            newVelocity = newVelocity.method_1029().method_1021(maxSpeed);
        }
        this.method_18799(newVelocity);
    }

    private void updateFloatingMotion() {
        // Subtle floating animation on the Y axis so the sword looks alive
        this.floatTick++;
        // Adds at most ±0.02 to the vertical velocity, after performAI, so it takes effect in this
        // tick's move.
        double floatHeight = Math.sin(floatTick * 0.15 + orbitIndex) * 0.02;
        this.method_18799(this.method_18798().method_1031(0, floatHeight, 0));
    }

    private class_1309 findNearestHostile() {
        // Search for hostile mobs within ATTACK_RANGE that can be attacked
        class_238 searchBox = this.method_5829().method_1014(ATTACK_RANGE);
        class_1309 owner = this.getOwner();
        
        // The filter excludes the owner and keeps only live class_1569 instances in the box grown
        // by ATTACK_RANGE on each side.
        List<class_1309> entities = this.method_37908().method_8390(
            class_1309.class,
            searchBox,
            entity -> entity != owner && entity instanceof class_1569 && entity.method_5805()
        );
        
        if (entities.isEmpty()) return null;
        
        // Pick the closest hostile entity
        class_1309 closest = null;
        double closestDistance = Double.MAX_VALUE;
        
        for (class_1309 entity : entities) {
            double distance = this.method_5858(entity);
            // The strict less-than keeps the first of two equally distant entities.
            if (distance < closestDistance) {
                closestDistance = distance;
                closest = entity;
            }
        }
        
        return closest;
    }

    public void setWindBurstLevel(int lvl) {
        // Negative levels become 0.
        this.windBurstLevel = Math.max(0, lvl);
    }

    private void attackTarget(class_1309 target) {
        class_1937 world = this.method_37908();
        class_1282 source = world.method_48963().method_48830();
        
        if (world instanceof class_3218 server) {
            // Damage of 8.0 is dealt only in a class_3218 world. The sound, particles and
            // knockback follow only when method_64397 returns true.
            boolean hit = target.method_64397(server, source, 8.0f);
            if (hit) {
                // Play a hit sound
                this.method_37908().method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(),
                        class_3417.field_14706, class_3419.field_15251, 0.6f, 1.2f);
                server.method_65096(class_2398.field_11227, target.method_23317(), target.method_23318() + target.method_17682() * 0.5, target.method_23321(), 1, 0, 0, 0, 0.0);

                // Apply a stronger knockback if wind burst is enabled
                double horizontal = 0.5 + 0.4 * this.windBurstLevel;
                double vertical = 0.2 + 0.1 * this.windBurstLevel;
                class_243 dir = target.method_19538().method_1020(this.method_19538()).method_1029().method_1021(horizontal);
                target.method_5762(dir.field_1352, vertical, dir.field_1350);
                target.field_6007 = true;
                
                // Extra particles for wind burst effect
                int extra = Math.max(1, 6 * this.windBurstLevel);
                server.method_65096(class_2398.field_11204, target.method_23317(), target.method_23318() + target.method_17682() * 0.5, target.method_23321(), extra, 0.2, 0.2, 0.2, 0.02);
            }
        }
    }

    private void spawnDeathParticles() {
        if (this.method_37908() instanceof class_3218 server) {
            server.method_65096(class_2398.field_11251, this.method_23317(), this.method_23318() + 0.5, this.method_23321(), 8, 0.2, 0.2, 0.2, 0.02);
        }
    }

    public class_1309 getOwner() {
        // The cached owner is used while it passes method_5805; otherwise the UUID is looked up,
        // which only happens in a class_3218 world.
        if (this.cachedOwner != null && this.cachedOwner.method_5805()) {
            return this.cachedOwner;
        }
        if (this.ownerUuid != null && this.method_37908() instanceof class_3218 serverWorld) {
            class_1297 entity = serverWorld.method_66347(this.ownerUuid);
            if (entity instanceof class_1309 le) {
                this.cachedOwner = le;
                return le;
            }
        }
        return null;
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        if (this.ownerUuid != null) nbt.method_10582("Owner", this.ownerUuid.toString());
        nbt.method_10569("LifeTicks", this.lifeTicks);
        nbt.method_10569("WindBurst", this.windBurstLevel);
        nbt.method_10569("OrbitIndex", this.orbitIndex);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        if (nbt.method_10545("Owner")) {
            try {
                // A missing, empty or malformed value leaves ownerUuid unchanged. On a fresh
                // entity it stays null, and the next server tick then removes the sword.
                String s = nbt.method_10558("Owner").orElse("");
                if (!s.isEmpty()) this.ownerUuid = UUID.fromString(s);
            } catch (IllegalArgumentException ignored) {}
        }
        this.lifeTicks = nbt.method_10550("LifeTicks").orElse(0);
        this.windBurstLevel = nbt.method_10550("WindBurst").orElse(0);
        // Routed through setOrbitIndex so saved values outside 0..6 are wrapped.
        setOrbitIndex(nbt.method_10550("OrbitIndex").orElse(0));
    }

    @Override
    protected void method_7454(class_3966 entityHitResult) {
        class_1297 hit = entityHitResult.method_17782();
        if (hit == this.getOwner() || hit instanceof SummonedSwordEntity) return;
    }

    @Override
    protected void method_24920(class_3965 blockHitResult) {}

    /**
     * Java's remainder keeps the sign of the dividend, so -1 % 7 is -1 and adding 7 gives 6.
     */
    public void setOrbitIndex(int idx) { this.orbitIndex = idx % 7 >= 0 ? (idx % 7) : ((idx % 7) + 7); }

    @Override
    public class_1297 method_24921() { return this.getOwner(); }
}
