// Stand-in for Minecraft's EntityType: keeps its factory and its dimensions.
package net.minecraft;

public class class_1299<T extends class_1297> {
    /**
     * Only these two types exist here, each registered when the class loads, while Minecraft
     * defines many more.
     */
    public static final class_1299<class_1684> field_6082 = class_2378.method_10230(class_7923.field_41177,
            class_2960.method_60655("minecraft", "ender_pearl"), new class_1299<>(class_1684::new, class_4048.method_18385(0.25f, 0.25f)));
    public static final class_1299<class_1657> PLAYER = class_2378.method_10230(class_7923.field_41177,
            class_2960.method_60655("minecraft", "player"), new class_1299<>(class_1657::new, class_4048.method_18385(0.6f, 1.8f)));

    public final Factory<T> factory;
    public final class_4048 dimensions;

    public class_1299(Factory<T> factory, class_4048 dimensions) {
        this.factory = factory;
        this.dimensions = dimensions;
    }

    public interface Factory<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }
}
