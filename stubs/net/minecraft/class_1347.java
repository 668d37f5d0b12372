// Stand-in for Minecraft's SwimGoal: it does nothing in the flat stand-in world.
package net.minecraft;

public class class_1347 extends class_1352 {
    public class_1347(MobEntity mob) {
    }

    @Override
    public boolean method_6264() {
        return false;
    }
}
