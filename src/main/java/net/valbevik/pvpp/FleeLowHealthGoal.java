/*
 * Decides when the zombie flees and drives it toward a computed point. method_6264 sets healthLow
 * from method_6032() and other checks, and method_6266 repeats that test with tick limits.
 * method_6269 clears the target, raises the field_23719 attribute base and picks safePosition;
 * method_6268 paths there each tick; method_6270 resets the base and sets a flee cooldown of 80.
 */
package net.valbevik.pvpp;

import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1352;
import net.minecraft.class_1657;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_5134;

public class FleeLowHealthGoal extends class_1352 {
    private final PvpZombieEntity zombie;
    private final double speed;
    private int fleeTicks = 0;
    private boolean isFleeing = false;
    private class_243 safePosition = null;

    public FleeLowHealthGoal(PvpZombieEntity zombie, double speed) {
        this.zombie = zombie;
        this.speed = speed;
    }

    @Override
    public boolean method_6264() {
        if (zombie.getIsSwitchingTotem() || zombie.getIsEating()) return false;
        if (zombie.getFleeCooldown() > 0) return false;

        // The threshold is 12 when method_6079() holds field_8288 and 15 otherwise, so at 14 the
        // goal starts only without that item.
        boolean healthLow = zombie.method_6032() <= 12.0f;
        boolean hasTotem = zombie.method_6079().method_7909() == class_1802.field_8288;

        if (!hasTotem && zombie.method_6032() <= 15.0f) {
            healthLow = true;
        }

        // From tier 3, two or more players within 10 blocks whose method_6052() is this zombie
        // also count as low, whatever the value.
        if (zombie.tier >= 3) {
            class_1937 world = zombie.method_37908();
            List<class_1657> players = world.method_8390(class_1657.class,
                    zombie.method_5829().method_1014(10.0),
                    player -> player.method_5739(zombie) < 10.0f && player.method_6052() == zombie
            );
            if (players.size() > 1) {
                healthLow = true;
            }
        }

        // The start clears the target, so a running flee goes on without one.
        return healthLow && (isFleeing || zombie.method_5968() != null);
    }

    @Override
    public boolean method_6266() {
        // Rerunning method_6264 keeps every start check live, the cooldown and healthLow included,
        // and fleeTicks caps a flee at 100 ticks.
        boolean shouldContinue = method_6264() && fleeTicks < 100 && !zombie.getIsEating();

        // Tier 4 and up end early after 40 ticks once method_6032() is above half of
        // method_6063(), e.g. above 10 of 20.
        if (zombie.tier >= 4 && fleeTicks > 40 && zombie.method_6032() > zombie.method_6063() * 0.5f) {
            shouldContinue = false;
        }

        return shouldContinue;
    }

    @Override
    public void method_6269() {
        zombie.method_5980(null);
        fleeTicks = 0;
        isFleeing = true;
        safePosition = null;

        findSafePosition();

        // For tier 2 this sets 0.28 + 0.06 = 0.34, and method_6270 later sets 0.23 + 0.02 = 0.25.
        if (zombie.method_5996(class_5134.field_23719) != null) {
            zombie.method_5996(class_5134.field_23719)
                    .method_6192(0.28 + (zombie.tier * 0.03));
        }

        if (zombie.tier >= 4) {
            zombie.method_6092(new class_1293(
                    class_1294.field_5904, 80, 0, false, false
            ));
        }
    }

    private void findSafePosition() {
        class_1937 world = zombie.method_37908();
        class_1309 attacker = zombie.method_6065();

        // With no method_6065() entity the point is 15 blocks along a random unit vector whose
        // middle component is zero.
        if (attacker == null) {
            class_243 randomDir = new class_243(
                    zombie.method_59922().method_43058() - 0.5,
                    0,
                    zombie.method_59922().method_43058() - 0.5
            ).method_1029();
            safePosition = zombie.method_19538().method_1019(randomDir.method_1021(15));
            return;
        }

        // Otherwise it points away from that entity, turned by method_1024 through a random value
        // in ±0.25, at 12 + 3 per tier blocks (tier 2: 18); its middle component is then replaced
        // with method_23318().
        class_243 fleeDirection = zombie.method_19538().method_1020(attacker.method_19538()).method_1029();

        double randomAngle = (zombie.method_59922().method_43058() - 0.5) * 0.5;
        fleeDirection = fleeDirection.method_1024((float)randomAngle);

        double fleeDistance = 12.0 + zombie.tier * 3.0;
        safePosition = zombie.method_19538().method_1019(fleeDirection.method_1021(fleeDistance));

        safePosition = new class_243(safePosition.field_1352, zombie.method_23318(), safePosition.field_1350);
    }

    @Override
    public void method_6270() {
        fleeTicks = 0;
        isFleeing = false;
        safePosition = null;

        if (zombie.method_5996(class_5134.field_23719) != null) {
            double baseSpeed = 0.23 + (0.02 * (zombie.tier - 1));
            zombie.method_5996(class_5134.field_23719).method_6192(baseSpeed);
        }

        zombie.method_6016(class_1294.field_5904);
        zombie.setFleeCooldown(80);
    }

    @Override
    public void method_6268() {
        fleeTicks++;

        if (safePosition != null) {
            zombie.method_5942().method_6337(
                    safePosition.field_1352, safePosition.field_1351, safePosition.field_1350, speed * 1.3
            );

            // Every 20 ticks, if within 3 blocks of safePosition, a new point is picked so the
            // flee keeps moving.
            if (fleeTicks % 20 == 0) {
                double distanceToSafe = zombie.method_19538().method_1022(safePosition);
                if (distanceToSafe < 3.0) {
                    findSafePosition();
                }
            }
        }

        class_1309 attacker = zombie.method_6065();
        if (attacker != null && fleeTicks % 15 == 0) {
            zombie.method_5988().method_6226(attacker, 30.0F, 30.0F);
        }

        // Switching to eating calls method_6270 directly, which restores the base value and sets
        // the cooldown; method_6266 then fails on getIsEating.
        if (zombie.method_6032() <= 6.0f && zombie.shouldEatFood() && fleeTicks > 30) {
            zombie.startEating();
            method_6270();
        }

        // Tier 4 and up with totems left set wantsToEnderPearl after 20 ticks when that entity is
        // within 5 blocks; EnderPearlGoal clears the flag after a throw.
        if (zombie.tier >= 4 && fleeTicks > 20 && zombie.totemCount > 0) {
            if (attacker != null && zombie.method_5739(attacker) < 5.0f) {
                zombie.wantsToEnderPearl = true;
            }
        }
    }
}
