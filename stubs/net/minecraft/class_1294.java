// Stand-in for Minecraft's StatusEffects: an effect is its name here.
package net.minecraft;

/**
 * Effects are strings here, not Minecraft's effect entries.
 */
public class class_1294 {
    public static final String field_5909 = "slowness";
    public static final String field_5924 = "regeneration";
    public static final String field_5898 = "absorption";
    public static final String field_5918 = "fire_resistance";
    public static final String field_5907 = "resistance";
    public static final String field_5904 = "speed";
    public static final String field_5913 = "jump_boost";
    public static final String field_5910 = "strength";
}
