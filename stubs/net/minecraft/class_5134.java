// Stand-in for Minecraft's EntityAttributes: an attribute is its name here.
package net.minecraft;

public class class_5134 {
    public static final String MAX_HEALTH = "max_health";
    public static final String field_23717 = "follow_range";
    public static final String field_23719 = "movement_speed";
    public static final String field_23721 = "attack_damage";
    public static final String field_23722 = "attack_knockback";
    public static final String field_23723 = "attack_speed";
}
