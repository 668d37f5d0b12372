// Stand-in for Minecraft's RevengeGoal: targets the mob's attacker.
package net.minecraft;

/**
 * Lacks Minecraft's hurt-timestamp and trackability start checks.
 */
public class class_1399 extends class_1352 {
    private final MobEntity mob;

    public class_1399(MobEntity mob) {
        this.mob = mob;
    }

    @Override
    public boolean method_6264() {
        class_1309 attacker = mob.method_6065();
        return attacker != null && !attacker.method_31481() && mob.method_5968() != attacker;
    }

    @Override
    public void method_6268() {
        mob.method_5980(mob.method_6065());
    }
}
