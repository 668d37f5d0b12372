// Stand-in for Minecraft's ServerCommandSource: an entity's commands, which print their feedback and errors as lines.
package net.minecraft;

import java.io.PrintStream;
import java.util.function.Supplier;

public class class_2168 {
    private final class_3218 world;
    private final class_1297 entity;
    private final int level;
    private final PrintStream out;

    public class_2168(class_3218 world, class_1297 entity, int level, PrintStream out) {
        this.world = world;
        this.entity = entity;
        this.level = level;
        this.out = out;
    }

    public boolean method_9259(int level) {
        return this.level >= level;
    }

    public class_3218 method_9225() {
        return world;
    }

    public class_243 method_9222() {
        return entity.method_19538();
    }

    /**
     * broadcastToOps is ignored, while Minecraft's source can also send the feedback to operators.
     */
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        method_9213(feedback.get());
    }

    public void method_9213(class_2561 error) {
        out.println(error.getString().replaceAll("§.", ""));
    }
}
