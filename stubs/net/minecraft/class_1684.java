// Stand-in for Minecraft's EnderPearlEntity: once it lands it moves its owner there and is removed.
package net.minecraft;

public class class_1684 extends class_1297 {
    private class_1297 owner;
    private class_1799 item = class_1799.field_8037;

    public class_1684(class_1299<? extends class_1684> type, class_1937 world) {
        super(type, world);
    }

    public void method_7432(class_1297 owner) {
        this.owner = owner;
    }

    public void method_16940(class_1799 item) {
        this.item = item;
    }

    public void method_7485(double x, double y, double z, float speed, float divergence) {
        Random r = method_59922();
        class_243 spread = new class_243(r.nextGaussian(), r.nextGaussian(), r.nextGaussian()).method_1021(0.0075 * divergence);
        method_18799(new class_243(x, y, z).method_1029().method_1019(spread).method_1021(speed));
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (method_24828()) {
            // Moves the owner without fall damage, while Minecraft's pearl also hurts the owner on
            // landing.
            if (owner != null && !owner.method_31481()) owner.method_33574(method_19538());
            remove();
        }
    }
}
