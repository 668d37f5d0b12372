// Stand-in for Minecraft's MeleeAttackGoal: chases the target and attacks it within 4 blocks, once every 20 ticks.
package net.minecraft;

import java.util.EnumSet;

public class class_1366 extends class_1352 {
    private final MobEntity mob;
    private final double speed;
    private int cooldown;

    /**
     * pauseWhenMobIdle is ignored here, while Minecraft's goal uses it to decide whether to
     * continue.
     */
    public class_1366(MobEntity mob, double speed, boolean pauseWhenMobIdle) {
        this.mob = mob;
        this.speed = speed;
        method_6265(EnumSet.of(class_4134.field_18405));
    }

    @Override
    public boolean method_6264() {
        return mob.method_5968() != null && !mob.method_5968().method_31481();
    }

    @Override
    public void method_6269() {
        mob.method_5942().method_6335(mob.method_5968(), speed);
    }

    @Override
    public void method_6270() {
        mob.method_5942().method_6340();
    }

    @Override
    public void method_6268() {
        class_1309 target = mob.method_5968();
        if (target == null) return;
        if (mob.method_5942().isIdle()) mob.method_5942().method_6335(target, speed);
        if (cooldown > 0) {
            cooldown--;
        } else if (mob.method_5739(target) <= 4 && mob.method_37908() instanceof class_3218 world) {
            mob.method_6121(world, target);
            cooldown = 20;
        }
    }
}
