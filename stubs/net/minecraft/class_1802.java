// Stand-in for Minecraft's Items: the ones that the mod names.
package net.minecraft;

/**
 * These items carry only a name, with no food or other settings, and none are added to a registry
 * as Minecraft's Items are.
 */
public class class_1802 {
    public static final class_1792 field_8288 = new class_1792("totem_of_undying");
    public static final class_1792 field_8634 = new class_1792("ender_pearl");
    public static final class_1792 field_8802 = new class_1792("diamond_sword");
    public static final class_1792 field_8371 = new class_1792("iron_sword");
    public static final class_1792 field_8279 = new class_1792("apple");
    public static final class_1792 field_8463 = new class_1792("golden_apple");
    public static final class_1792 field_8367 = new class_1792("enchanted_golden_apple");
    public static final class_1792 field_8229 = new class_1792("bread");
    public static final class_1792 field_8176 = new class_1792("cooked_beef");
    public static final class_1792 field_8261 = new class_1792("cooked_porkchop");
    public static final class_1792 field_8544 = new class_1792("cooked_chicken");
    public static final class_1792 field_17534 = new class_1792("cake");
    public static final class_1792 field_8741 = new class_1792("pumpkin_pie");
    public static final class_1792 field_8179 = new class_1792("carrot");
    public static final class_1792 field_8512 = new class_1792("baked_potato");
    public static final class_1792 field_8423 = new class_1792("cookie");
    public static final class_1792 field_28659 = new class_1792("glow_berries");
    public static final class_1792 field_20417 = new class_1792("honey_bottle");
    public static final class_1792 field_8208 = new class_1792("mushroom_stew");
    public static final class_1792 field_8308 = new class_1792("rabbit_stew");
    public static final class_1792 field_8766 = new class_1792("suspicious_stew");
}
