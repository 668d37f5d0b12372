package net.valbevik.pvpp;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1352;
import net.minecraft.class_1684;
import net.minecraft.class_1802;
import net.minecraft.class_243;
import net.minecraft.class_3218;

/**
 * cooldown counts down once per start check, not per tick of use.
 */
public class EnderPearlGoal extends class_1352 {
    private final PvpZombieEntity zombie;
    private final int baseCooldown;
    private final double maxRange;
    private int cooldown = 0;

    public EnderPearlGoal(PvpZombieEntity zombie, int baseCooldown, double maxRange) {
        this.zombie = zombie;
        this.baseCooldown = baseCooldown;
        this.maxRange = maxRange;
    }

    @Override
    public boolean method_6264() {
        // A negative cooldown left from a high tier acts like zero here.
        if (cooldown > 0) {
            cooldown--;
            return false;
        }

        // Don't pearl while eating or totem switching
        if (zombie.getIsEating() || zombie.getIsSwitchingTotem() || zombie.getTotemCooldown() > 0) {
            return false;
        }

        class_1309 target = zombie.method_5968();
        if (target == null) return false;

        // The check compares squared distances. Beyond 196 (14 blocks) it always throws; beyond 49
        // (7 blocks) it throws only without field_8288 in the off hand.
        double distanceSquared = zombie.method_5858(target);

        // Don't pearl if holding totem and close range
        boolean needsTotem = zombie.method_6079().method_7909() != class_1802.field_8288;

        // Use pearl in these situations:
        // 1. Far away (beyond 14 blocks)
        // 2. Medium range (7-14 blocks) if not holding totem
        return distanceSquared > (14 * 14) || (distanceSquared > (7 * 7) && needsTotem);
    }

    @Override
    public void method_6269() {
        class_1309 target = zombie.method_5968();
        // It throws only in a class_3218 world; otherwise nothing happens, and cooldown and the
        // flag stay as they were.
        if (target != null && zombie.method_37908() instanceof class_3218 world) {
            class_243 zombiePos = zombie.method_19538();
            class_243 targetPos = target.method_19538();
            class_243 direction = targetPos.method_1020(zombiePos).method_1029();

            // Calculate throw distance - max 14 blocks
            double actualDistance = Math.sqrt(zombie.method_5858(target));

            // Always throw up to max range (14 blocks)
            double teleportDistance = Math.min(14.0, actualDistance - 2.0); // Stop 2 blocks away

            // Minimum throw distance check
            if (teleportDistance < 3) {
                // This return also leaves cooldown and wantsToEnderPearl unchanged, so the attempt
                // can repeat on the next start.
                return; // Too close, don't throw
            }

            // A target 10 blocks away lands 8 out and one 20 away lands 14 out. Under 5 blocks
            // away nothing is thrown.
            class_243 teleportPos = zombiePos.method_1019(direction.method_1021(teleportDistance));

            // Lower tiers might miss their aim
            double accuracy = 1.0 - ((6 - zombie.tier) * 0.12);
            // Tier 2 gives accuracy 0.52, so scatter is up to ±0.72 blocks per axis (0.5 * 3 *
            // 0.48).
            teleportPos = adjustForAccuracy(teleportPos, targetPos, accuracy);

            // Create ender pearl
            class_1684 pearl = new class_1684(class_1299.field_6082, world);
            pearl.method_7432(zombie);
            pearl.method_16940(class_1802.field_8634.method_7854());
            pearl.method_33574(zombiePos);

            // Throw with scatter based on tier
            double dx = teleportPos.field_1352 - zombiePos.field_1352;
            double dy = teleportPos.field_1351 - zombiePos.field_1351;
            double dz = teleportPos.field_1350 - zombiePos.field_1350;
            double horizontalDist = Math.sqrt(dx * dx + dz * dz);

            // Less spread at higher tiers
            float inaccuracy = 1.0f - (zombie.tier * 0.15f);
            // The 0.1 floor is reached at tier 6 and holds for every tier above.
            inaccuracy = Math.max(0.1f, inaccuracy); // Minimum inaccuracy

            // Adding 20% of the horizontal distance to dy arcs the throw upward.
            pearl.method_7485(dx, dy + horizontalDist * 0.2, dz, 1.3f, inaccuracy);
            // After the spawn, cooldown becomes baseCooldown minus 15 per tier; 100 at tier 2
            // gives 70.
            world.method_8649(pearl);

            // Set cooldown based on tier (lower cooldown for higher tiers)
            cooldown = baseCooldown - (zombie.tier * 15);

            // Clear the flag
            zombie.wantsToEnderPearl = false;
        }
    }

    private class_243 adjustForAccuracy(class_243 desiredPos, class_243 targetPos, double accuracy) {
        // Only tiers above 5 reach 0.9 or more; they get no scatter.
        if (accuracy >= 0.9) {
            return desiredPos;
        }
        // Add some scatter based on tier
        double offsetX = (zombie.method_59922().method_43058() - 0.5) * 3 * (1.0 - accuracy);
        double offsetZ = (zombie.method_59922().method_43058() - 0.5) * 3 * (1.0 - accuracy);
        return new class_243(
                desiredPos.field_1352 + offsetX,
                desiredPos.field_1351,
                desiredPos.field_1350 + offsetZ
        );
    }
}
