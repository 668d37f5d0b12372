// Stand-in for Fabric API's FabricDefaultAttributeRegistry: each entity type's default attributes.
package net.fabricmc.fabric.api.object.builder.v1.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1299;
import net.minecraft.class_5132;

public class FabricDefaultAttributeRegistry {
    private static final Map<class_1299<?>, Map<String, Double>> DEFAULTS = new HashMap<>();

    public static void register(class_1299<?> type, class_5132.class_5133 builder) {
        DEFAULTS.put(type, builder.values);
    }

    /**
     * Fabric's registry has no lookup like this, and here an unregistered type gets an empty map.
     */
    public static Map<String, Double> get(class_1299<?> type) {
        return DEFAULTS.getOrDefault(type, Map.of());
    }
}
