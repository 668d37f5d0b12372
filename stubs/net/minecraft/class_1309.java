// Stand-in for Minecraft's LivingEntity: health, attributes from its type's defaults, hands, effects and damage.
package net.minecraft;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;

public class class_1309 extends class_1297 {
    public int field_6235;
    public final Map<String, class_1293> effects = new LinkedHashMap<>();
    private final Map<String, AttributeInstance> attributes = new HashMap<>();
    private final Map<class_1268, class_1799> hands = new EnumMap<>(class_1268.class);
    private float health;
    private class_1309 attacker, attacking;

    public class_1309(class_1299<?> type, class_1937 world) {
        super(type, world);
        FabricDefaultAttributeRegistry.get(type).forEach((name, value) -> attributes.put(name, new AttributeInstance(value)));
        health = method_6063();
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (field_6235 > 0) field_6235--;
        for (Iterator<class_1293> it = effects.values().iterator(); it.hasNext(); ) {
            if (--it.next().duration <= 0) it.remove();
        }
    }

    public AttributeInstance method_5996(String attribute) {
        return attributes.get(attribute);
    }

    public double attributeValue(String attribute) {
        AttributeInstance instance = attributes.get(attribute);
        return instance == null ? 0 : instance.value;
    }

    public float method_6032() {
        return health;
    }

    public void method_6033(float health) {
        this.health = Math.max(0, Math.min(method_6063(), health));
    }

    public float method_6063() {
        return (float) attributeValue(class_5134.MAX_HEALTH);
    }

    public void method_6025(float amount) {
        if (health > 0) method_6033(health + amount);
    }

    /**
     * Subtracts the full amount and removes the entity at zero health, while Minecraft's
     * LivingEntity first applies invulnerability time, armor and resistance, and tries a totem of
     * undying before dying.
     */
    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        if (method_31481()) return false;
        health = Math.max(0, health - amount);
        field_6235 = 10;
        if (source.method_5529() instanceof class_1309 living) {
            attacker = living;
            living.attacking = this;
        }
        if (health <= 0) remove();
        return true;
    }

    public class_1309 method_6065() {
        return attacker;
    }

    public class_1309 method_6052() {
        return attacking;
    }

    public class_1799 method_6047() {
        return hands.getOrDefault(class_1268.field_5808, class_1799.field_8037);
    }

    public class_1799 method_6079() {
        return hands.getOrDefault(class_1268.field_5810, class_1799.field_8037);
    }

    public void method_6122(class_1268 hand, class_1799 stack) {
        hands.put(hand, stack);
    }

    /**
     * Replaces any effect of the same name and always returns true, while Minecraft's LivingEntity
     * can refuse an effect or merge it with the current one.
     */
    public boolean method_6092(class_1293 effect) {
        effects.put(effect.effect, effect);
        return true;
    }

    public boolean method_6016(String effect) {
        return effects.remove(effect) != null;
    }

    public boolean method_6012() {
        boolean had = !effects.isEmpty();
        effects.clear();
        return had;
    }

    public static class AttributeInstance {
        public double value;

        AttributeInstance(double value) {
            this.value = value;
        }

        public void method_6192(double value) {
            this.value = value;
        }
    }
}
