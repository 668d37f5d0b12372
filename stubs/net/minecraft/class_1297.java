// Stand-in for Minecraft's Entity: moves by its velocity over a flat ground, the plane y = 0.
package net.minecraft;

public class class_1297 {
    public final class_1299<?> type;
    public final Random field_5974 = new Random();
    private final class_1937 world;
    private class_243 pos = class_243.field_1353;
    private class_243 velocity = class_243.field_1353;
    private boolean noGravity, onGround, removed;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
    }

    public void method_5773() {
        if (!noGravity) velocity = velocity.method_1019(new class_243(0, -0.08, 0));
        pos = pos.method_1019(velocity);
        onGround = pos.field_1351 <= 0;
        if (onGround) {
            pos = new class_243(pos.field_1352, 0, pos.field_1350);
            velocity = new class_243(velocity.field_1352 * 0.6, 0, velocity.field_1350 * 0.6);
        }
    }

    public Random method_59922() {
        return field_5974;
    }

    public class_243 method_19538() {
        return pos;
    }

    public double method_23318() {
        return pos.field_1351;
    }

    /**
     * Ignores yaw and pitch, which Minecraft's Entity also sets.
     */
    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        pos = new class_243(x, y, z);
    }

    public void method_33574(class_243 pos) {
        this.pos = pos;
    }

    public class_243 method_18798() {
        return velocity;
    }

    public void method_18799(class_243 velocity) {
        this.velocity = velocity;
    }

    public void method_18800(double x, double y, double z) {
        velocity = new class_243(x, y, z);
    }

    public void method_5762(double x, double y, double z) {
        velocity = velocity.method_1019(new class_243(x, y, z));
    }

    public void method_5875(boolean noGravity) {
        this.noGravity = noGravity;
    }

    public boolean method_24828() {
        return onGround;
    }

    public class_1937 method_37908() {
        return world;
    }

    public float method_5739(class_1297 other) {
        return (float) pos.method_1022(other.pos);
    }

    public double method_5858(class_1297 other) {
        double distance = pos.method_1022(other.pos);
        return distance * distance;
    }

    public Box method_5829() {
        double half = type.dimensions.width() / 2;
        return new Box(pos.method_1020(new class_243(half, 0, half)), pos.method_1019(new class_243(half, type.dimensions.height(), half)));
    }

    public boolean method_31481() {
        return removed;
    }

    /**
     * Takes no removal reason, unlike Minecraft's remove.
     */
    public void remove() {
        removed = true;
    }

    /**
     * Plays nothing, while Minecraft's Entity plays the sound at the entity.
     */
    public void method_5783(String sound, float volume, float pitch) {
    }
}
