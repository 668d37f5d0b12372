// Stand-in for Minecraft's LookAtEntityGoal: it does nothing in the flat stand-in world.
package net.minecraft;

public class class_1361 extends class_1352 {
    public class_1361(MobEntity mob, Class<? extends class_1309> targetClass, float range) {
    }

    @Override
    public boolean method_6264() {
        return false;
    }
}
