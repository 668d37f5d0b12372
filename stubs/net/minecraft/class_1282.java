// Stand-in for Minecraft's DamageSource: a damage type's name and the entity that caused it.
package net.minecraft;

public class class_1282 {
    private final String name;
    private final class_1297 attacker;

    public class_1282(String name, class_1297 attacker) {
        this.name = name;
        this.attacker = attacker;
    }

    public class_1297 method_5529() {
        return attacker;
    }

    public String method_5525() {
        return name;
    }
}
