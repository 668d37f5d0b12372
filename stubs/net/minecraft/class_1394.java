// Stand-in for Minecraft's WanderAroundFarGoal: it does nothing in the flat stand-in world.
package net.minecraft;

public class class_1394 extends class_1352 {
    public class_1394(MobEntity mob, double speed) {
    }

    @Override
    public boolean method_6264() {
        return false;
    }
}
