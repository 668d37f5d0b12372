/*
 * Registers the pvp_mod command tree and spawns a configured PvpZombieEntity at the command
 * source's position. The GET zombie_PVP_bot branch takes optional tier, food and amount words,
 * with defaults of tier 1, golden_apple and 3. summonWithTier turns an L-prefixed tier such as L5
 * into a number, and summon builds, places, configures and adds the entity, then reports its
 * totems. The debug_totem branch only sends a message.
 */
package net.valbevik.pvpp;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_243;
import net.minecraft.class_2561;

public class PvpCommand {
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        // The root and debug_totem both require method_9259(2), and every executes lambda returns
        // 1 on success and 0 on failure.
        dispatcher.register(class_2170.method_9247("pvp_mod")
                .requires(source -> source.method_9259(2))
                .then(class_2170.method_9247("GET")
                        .then(class_2170.method_9247("zombie_PVP_bot")
                                .executes(context -> summon(context.getSource(), 1, "golden_apple", 3))
                                .then(class_2170.method_9244("tier", StringArgumentType.word())
                                        .executes(context -> {
                                            // Each deeper node reads its arguments again, because
                                            // a node only sees the arguments on its own path; the
                                            // values it lacks fall back to golden_apple and 3.
                                            String tierStr = StringArgumentType.getString(context, "tier");
                                            return summonWithTier(context.getSource(), tierStr, "golden_apple", 3);
                                        })
                                        .then(class_2170.method_9244("food", StringArgumentType.word())
                                                .executes(context -> {
                                                    String tierStr = StringArgumentType.getString(context, "tier");
                                                    String foodStr = StringArgumentType.getString(context, "food");
                                                    return summonWithTier(context.getSource(), tierStr, foodStr, 3);
                                                })
                                                .then(class_2170.method_9244("amount", IntegerArgumentType.integer(1, 64))
                                                        .executes(context -> {
                                                            String tierStr = StringArgumentType.getString(context, "tier");
                                                            String foodStr = StringArgumentType.getString(context, "food");
                                                            // The argument type already bounds amount to 1
                                                            // through 64, so summon never sees 0 or a value
                                                            // above 64.
                                                            int amount = IntegerArgumentType.getInteger(context, "amount");
                                                            return summonWithTier(context.getSource(), tierStr, foodStr, amount);
                                                        })
                                                )
                                        )
                                )
                        )
                )
                // Add debug command to test totem system
                .then(class_2170.method_9247("debug_totem")
                        .requires(source -> source.method_9259(2))
                        .executes(context -> {
                            context.getSource().method_9226(() ->
                                    class_2561.method_43470("§6[DEBUG] Totem System Active"), false);
                            return 1;
                        })
                )
        );
    }

    private static int summonWithTier(class_2168 source, String tierStr, String food, int amount) throws CommandSyntaxException {
        // Only the first character is checked, in either case: "L5" and "l5" both give 5, while
        // "L" or "Lx" leaves substring(1) unparsable and ends in the catch.
        if (!tierStr.startsWith("L") && !tierStr.startsWith("l")) {
            source.method_9213(class_2561.method_43470("Tier must start with L (e.g., tier=L5)"));
            return 0;
        }

        try {
            // Integer.parseInt accepts a sign, so "L0" gives 0 and "L-3" gives -3, and both reach
            // setTier unchanged.
            int level = Integer.parseInt(tierStr.substring(1));
            return summon(source, level, food, amount);
        } catch (NumberFormatException e) {
            source.method_9213(class_2561.method_43470("Invalid tier format. Use tier=L5"));
            return 0;
        }
    }

    /**
     * The food string goes to setFoodItem exactly as typed, with no check here.
     */
    private static int summon(class_2168 source, int tier, String food, int amount) throws CommandSyntaxException {
        class_1937 world = source.method_9225();
        class_243 pos = source.method_9222();

        PvpZombieEntity zombie = new PvpZombieEntity(PvpPrctiseMod.PVP_ZOMBIE, world);
        if (zombie != null) {
            // setTier, setFoodItem and setFoodAmount all run before method_8649 adds the entity to
            // the world, with both angles set to zero.
            zombie.method_5808(pos.method_10216(), pos.method_10214(), pos.method_10215(), 0.0f, 0.0f);
            zombie.setTier(tier);
            zombie.setFoodItem(food);
            zombie.setFoodAmount(amount);

            world.method_8649(zombie);

            // The totem text is read after setTier, e.g. "2/3 totems READY" when getTotemCount is
            // 2 and getMaxTotems is 3; the § codes set the chat colors.
            String totemStatus = zombie.getTotemCount() > 0 ?
                    "§a" + zombie.getTotemCount() + "/" + zombie.getMaxTotems() + " totems READY" :
                    "§cNO TOTEMS";

            source.method_9226(() -> class_2561.method_43470("§aSpawned PVP Zombie §7(Tier " + tier + ") §awith " + totemStatus + " §aand §6" + amount + " " + food), true);

            return 1;
        }

        source.method_9213(class_2561.method_43470("§cFailed to spawn PVP Zombie"));
        return 0;
    }
}
