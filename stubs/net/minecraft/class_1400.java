// Stand-in for Minecraft's ActiveTargetGoal: targets the nearest entity of its class within the mob's follow range.
package net.minecraft;

import java.util.Comparator;

public class class_1400<T extends class_1309> extends class_1352 {
    private final MobEntity mob;
    private final Class<T> targetClass;

    /**
     * checkVisibility is ignored and targeting can start on any tick, while Minecraft's goal
     * checks sight and starts only on a random tick.
     */
    public class_1400(MobEntity mob, Class<T> targetClass, boolean checkVisibility) {
        this.mob = mob;
        this.targetClass = targetClass;
    }

    private T nearest() {
        double range = mob.attributeValue(class_5134.field_23717);
        return mob.method_37908().method_8390(targetClass, mob.method_5829().method_1014(range),
                        e -> e != mob && !e.method_31481() && mob.method_5739(e) <= range)
                .stream().min(Comparator.comparingDouble(mob::method_5858)).orElse(null);
    }

    @Override
    public boolean method_6264() {
        return mob.method_5968() == null && nearest() != null;
    }

    @Override
    public void method_6268() {
        mob.method_5980(nearest());
    }
}
