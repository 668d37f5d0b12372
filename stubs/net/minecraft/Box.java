// Stand-in for Minecraft's Box: an axis-aligned box.
package net.minecraft;

public record Box(class_243 min, class_243 max) {
    public Box method_1014(double d) {
        class_243 v = new class_243(d, d, d);
        return new Box(min.method_1020(v), max.method_1019(v));
    }

    public boolean intersects(Box o) {
        // Touching boxes count as overlapping here, while Minecraft's Box compares strictly.
        return min.field_1352 <= o.max.field_1352 && o.min.field_1352 <= max.field_1352
                && min.field_1351 <= o.max.field_1351 && o.min.field_1351 <= max.field_1351
                && min.field_1350 <= o.max.field_1350 && o.min.field_1350 <= max.field_1350;
    }
}
