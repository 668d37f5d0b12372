// Stand-in for Minecraft's World: a flat world that keeps its entities, its time and the server's task queue.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.Executor;
import java.util.function.Predicate;

public class class_1937 {
    public final List<class_1297> entities = new ArrayList<>();
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    private long time;

    public void tick() {
        while (!tasks.isEmpty()) tasks.poll().run();
        time++;
        for (class_1297 entity : new ArrayList<>(entities)) {
            if (!entity.method_31481()) entity.method_5773();
        }
        entities.removeIf(class_1297::method_31481);
    }

    /**
     * Always false here, while Minecraft's World reports true on the client side.
     */
    public boolean method_8608() {
        return false;
    }

    public long method_8510() {
        return time;
    }

    public Executor method_8503() {
        return tasks::add;
    }

    public boolean method_8649(class_1297 entity) {
        return entities.add(entity);
    }

    public <T extends class_1297> List<T> method_8390(Class<T> type, Box box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 entity : entities) {
            if (type.isInstance(entity) && entity.method_5829().intersects(box) && predicate.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }
}
