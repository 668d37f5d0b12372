package net.valbevik.pvpp;

import java.util.EnumSet;

import net.minecraft.class_1309;
import net.minecraft.class_1352;
import net.minecraft.class_1657;
import net.minecraft.class_243;

/**
 * Sidesteps a player target on a random roll. A dodge lasts at most 10 ticks of dodgeTicks and
 * keeps pushing only during the first 5 of them.
 */
public class DodgeGoal extends class_1352 {
    private final PvpZombieEntity zombie;
    private int dodgeTicks = 0;
    private class_243 dodgeDirection;
    private int dodgePattern = 0;

    public DodgeGoal(PvpZombieEntity zombie) {
        this.zombie = zombie;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405));
    }

    @Override
    public boolean method_6264() {
        // Don't dodge while eating or switching totems
        if (zombie.getIsEating() || zombie.getIsSwitchingTotem()) return false;

        // Only dodge against players
        class_1309 target = zombie.method_5968();
        // instanceof also rejects null, so method_5739 below always gets a target.
        if (!(target instanceof class_1657)) return false;

        float distance = zombie.method_5739(target);
        // Outside 1.5 to 4.0 blocks a dodge never starts.
        if (distance > 4.0f || distance < 1.5f) return false; // Only dodge in melee range

        // Higher tiers dodge more often
        float dodgeChance = 0.05f + (zombie.tier * 0.03f);
        // Tier 2 gives 0.05 + 0.06 = 0.11, halved to 0.055 while field_6235 is above zero.
        if (zombie.field_6235 > 0) dodgeChance *= 0.5f; // Less likely right after being hit

        return zombie.method_59922().method_43057() < dodgeChance;
    }

    @Override
    public boolean method_6266() {
        // Ends after 10 ticks, or as soon as eating or totem switching begins.
        return dodgeTicks < 10 && !zombie.getIsEating() && !zombie.getIsSwitchingTotem();
    }

    @Override
    public void method_6269() {
        dodgeTicks = 0;
        zombie.setDodging(true);

        class_1309 target = zombie.method_5968();
        // dodgeDirection stays null here, so the tick skips the push, but dodging stays set until
        // the goal stops.
        if (target == null) return;

        // Calculate dodge direction relative to target
        class_243 toTarget = target.method_19538().method_1020(zombie.method_19538()).method_1029();

        // Different dodge patterns based on situation
        float distance = zombie.method_5739(target);

        if (distance < 2.5f) {
            // Too close - dodge perpendicular
            dodgePattern = 0;
        } else if (zombie.method_6032() < zombie.method_6063() * 0.4f) {
            // At low health - dodge away
            dodgePattern = 1;
        } else {
            // Normal dodging
            dodgePattern = zombie.method_59922().method_43048(3);
        }

        switch (dodgePattern) {
            case 0: // Perpendicular dodge
                // (-z, 0, x) is toTarget turned flat by a quarter turn; toTarget (1, 0, 0) gives
                // (0, 0, 1).
                dodgeDirection = new class_243(-toTarget.field_1350, 0, toTarget.field_1352).method_1029();
                // Randomly choose left or right
                if (zombie.method_59922().method_43056()) {
                    dodgeDirection = dodgeDirection.method_1021(-1);
                }
                break;

            case 1: // Dodge away
                dodgeDirection = toTarget.method_1021(-0.7);
                // Add some perpendicular for curved dodge
                class_243 curve = new class_243(-toTarget.field_1350, 0, toTarget.field_1352).method_1029().method_1021(0.3);
                if (zombie.method_59922().method_43056()) {
                    curve = curve.method_1021(-1);
                }
                // 0.7 back plus 0.3 sideways has length about 0.76, not 1. The tier power below
                // scales that length.
                dodgeDirection = dodgeDirection.method_1019(curve);
                break;

            case 2: // Perpendicular dodge, always the same side
                dodgeDirection = new class_243(-toTarget.field_1350, 0, toTarget.field_1352).method_1029();
                break;
        }

        // Apply dodge velocity - stronger at higher tiers
        double dodgePower = 0.4 + (zombie.tier * 0.08);
        // Tier 3 gives 0.4 + 0.24 = 0.64.
        dodgeDirection = dodgeDirection.method_1021(dodgePower);
        zombie.method_18800(dodgeDirection.field_1352, 0.02, dodgeDirection.field_1350);
        zombie.method_5875(false);
    }

    @Override
    public void method_6268() {
        dodgeTicks++;

        // Continue dodge movement
        if (dodgeTicks < 6 && dodgeDirection != null) {
            // Keep applying force for the dodge with decreasing strength
            double continuePower = 0.15 * (1.0 - dodgeTicks / 6.0);

            // Add slight random variation for more natural movement
            double variationX = (zombie.method_59922().method_43058() - 0.5) * 0.05;
            double variationZ = (zombie.method_59922().method_43058() - 0.5) * 0.05;

            // The jitter is at most ±0.025 per axis.
            zombie.method_5762(
                    dodgeDirection.field_1352 * continuePower + variationX,
                    0, // Don't add upward velocity
                    dodgeDirection.field_1350 * continuePower + variationZ
            );
        }

        // Keep facing target during dodge, faster at higher tiers
        class_1309 target = zombie.method_5968();
        if (target != null && dodgeTicks > 3) {
            // Tier 2 turns at 11 per tick. Turning starts only from tick 4.
            float trackSpeed = 5.0f + zombie.tier * 3.0f;
            zombie.method_5988().method_6226(target, trackSpeed, trackSpeed);
        }

        // Pull down while airborne
        if (!zombie.method_24828() && dodgeTicks > 2) {
            // From tick 3 while airborne, horizontal velocity is kept and vertical is set to -0.1.
            zombie.method_18800(zombie.method_18798().field_1352, -0.1, zombie.method_18798().field_1350);
        }
    }

    @Override
    public void method_6270() {
        dodgeTicks = 0;
        dodgeDirection = null;
        zombie.setDodging(false);

        // Higher tiers try to reposition after dodge
        if (zombie.tier >= 3 && zombie.method_5968() != null) {
            // Move back into optimal range
            zombie.method_5942().method_6335(zombie.method_5968(), 1.2);
        }
    }
}
