// Stand-in for Minecraft's ZombieEntity.
package net.minecraft;

public class class_1642 extends MobEntity {
    public class_1642(class_1299<? extends class_1642> type, class_1937 world) {
        super(type, world);
    }

    public static class_5132.class_5133 method_26940() {
        // Sets only max health, unlike Minecraft's fuller zombie defaults.
        return new class_5132.class_5133().method_26868(class_5134.MAX_HEALTH, 20.0);
    }

    protected boolean method_7216() {
        return true;
    }
}
