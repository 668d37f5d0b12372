// Stand-in for Minecraft's MobEntity: target, goal selectors, navigation and look control.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

public class MobEntity extends class_1309 {
    public final GoalSelector field_6201 = new GoalSelector();
    public final GoalSelector field_6185 = new GoalSelector();
    private final Navigation navigation = new Navigation();
    private final LookControl lookControl = new LookControl();
    private class_1309 target;

    public MobEntity(class_1299<?> type, class_1937 world) {
        super(type, world);
        method_5959();
    }

    protected void method_5959() {
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (method_37908().method_8608()) return;
        // Start checks run every tick here, while Minecraft runs them every other tick and only
        // ticks running goals in between.
        field_6185.tick();
        field_6201.tick();
        navigation.tick();
    }

    public class_1309 method_5968() {
        return target;
    }

    public void method_5980(class_1309 target) {
        this.target = target;
    }

    public Navigation method_5942() {
        return navigation;
    }

    public LookControl method_5988() {
        return lookControl;
    }

    public boolean method_6121(class_3218 world, class_1297 target) {
        // Deals only the field_23721 value, without Minecraft's weapon, enchantment and knockback
        // effects.
        return target instanceof class_1309 living
                && living.method_64397(world, new class_1282("mob", this), (float) attributeValue(class_5134.field_23721));
    }

    public static class GoalSelector {
        private final List<Entry> entries = new ArrayList<>();

        public void method_6277(int priority, class_1352 goal) {
            int i = 0;
            while (i < entries.size() && entries.get(i).priority <= priority) i++;
            entries.add(i, new Entry(priority, goal));
        }

        public void method_35113(Predicate<class_1352> filter) {
            entries.removeIf(e -> {
                if (!filter.test(e.goal)) return false;
                if (e.running) e.stop();
                return true;
            });
        }

        public List<class_1352> running() {
            List<class_1352> running = new ArrayList<>();
            for (Entry e : entries) if (e.running) running.add(e.goal);
            return running;
        }

        void tick() {
            for (Entry e : entries) {
                if (e.running && !e.goal.method_6266()) e.stop();
            }
            for (Entry e : entries) {
                // Minecraft also needs the running goal to allow stopping before a lower-numbered
                // goal replaces it, but here it is stopped regardless.
                if (e.running || entries.stream().anyMatch(o -> o.running && o.priority <= e.priority && o.holdsControlOf(e))
                        || !e.goal.method_6264()) continue;
                for (Entry o : entries) {
                    if (o.running && o.holdsControlOf(e)) o.stop();
                }
                e.running = true;
                e.goal.method_6269();
            }
            for (Entry e : entries) {
                if (e.running) e.goal.method_6268();
            }
        }

        private static class Entry {
            final int priority;
            final class_1352 goal;
            boolean running;

            Entry(int priority, class_1352 goal) {
                this.priority = priority;
                this.goal = goal;
            }

            boolean holdsControlOf(Entry other) {
                return !Collections.disjoint(goal.controls, other.goal.controls);
            }

            void stop() {
                running = false;
                goal.method_6270();
            }
        }
    }

    public class Navigation {
        private class_243 destination;
        private class_1297 following;
        private double speed;

        public void method_6340() {
            destination = null;
            following = null;
        }

        public boolean method_6335(class_1297 entity, double speed) {
            method_6340();
            following = entity;
            this.speed = speed;
            return true;
        }

        public boolean method_6337(double x, double y, double z, double speed) {
            method_6340();
            destination = new class_243(x, y, z);
            this.speed = speed;
            return true;
        }

        public boolean isIdle() {
            return destination == null && following == null;
        }

        void tick() {
            if (isIdle()) return;
            class_243 to = following != null ? following.method_19538() : destination;
            class_243 way = to.method_1020(method_19538());
            // An entity that it follows is reached one block short of it.
            double left = way.method_1033() - (following != null ? 1 : 0);
            // Moves straight toward the goal with no pathfinding or collisions, unlike Minecraft's
            // navigation.
            double step = speed * attributeValue(class_5134.field_23719);
            method_33574(method_19538().method_1019(way.method_1029().method_1021(Math.max(0, Math.min(left, step)))));
            if (left <= step) method_6340();
        }
    }

    public static class LookControl {
        public class_1297 lookingAt;

        /**
         * Only stores the entity, while Minecraft's look control also turns the head within the
         * given limits.
         */
        public void method_6226(class_1297 entity, float maxYaw, float maxPitch) {
            lookingAt = entity;
        }
    }
}
