// Stand-in for the game that loads the mod: it reads fabric.mod.json, calls the entry points and runs a flat world with one player's typed commands.
package host;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Function;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.MobEntity;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1352;
import net.minecraft.class_1657;
import net.minecraft.class_2168;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_7923;

public class Host {
    public final class_3218 world = new class_3218();
    public final class_1657 player;
    public final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    private final class_2168 source;
    private final PrintStream out;

    public Host(PrintStream out) throws ReflectiveOperationException {
        this.out = out;
        JsonObject entrypoints = JsonParser.parseReader(new InputStreamReader(Host.class.getResourceAsStream("/fabric.mod.json"),
                StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("entrypoints");
        for (JsonElement entry : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(entry.getAsString()).getDeclaredConstructor().newInstance()).onInitialize();
        }
        for (JsonElement entry : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(entry.getAsString()).getDeclaredConstructor().newInstance()).onInitializeClient();
        }
        // Gives the player only max health 20, where Minecraft's player gets its full attribute
        // set.
        FabricDefaultAttributeRegistry.register(class_1299.PLAYER, new class_5132.class_5133().method_26868(class_5134.MAX_HEALTH, 20.0));
        player = new class_1657(class_1299.PLAYER, world);
        world.method_8649(player);
        source = new class_2168(world, player, 2, out);
        for (CommandRegistrationCallback listener : CommandRegistrationCallback.EVENT.listeners) {
            // Passes null for registry access and environment, which Fabric supplies as real
            // values.
            listener.register(dispatcher, null, null);
        }
    }

    public void run(String line) {
        line = line.trim().replaceFirst("^/", "");
        String[] words = line.split(" +");
        try {
            switch (words[0]) {
                case "tick" -> {
                    for (int i = Integer.parseInt(words[1]); i > 0; i--) world.tick();
                    world.entities.forEach(entity -> out.println(describe(entity)));
                }
                case "tp" -> {
                    player.method_33574(new class_243(Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3])));
                    out.println("Teleported to " + player.method_19538());
                }
                // Unlike vanilla /damage, which names its target, this hits the mob nearest the
                // player, with the player as attacker and an optional type word.
                case "damage" -> {
                    MobEntity mob = world.entities.stream().filter(e -> e instanceof MobEntity).map(e -> (MobEntity) e)
                            .min(Comparator.comparingDouble(player::method_5858)).orElse(null);
                    if (mob == null) {
                        out.println("No mob to damage");
                    } else {
                        class_1282 damage = new class_1282(words.length > 2 ? words[2] : "player", player);
                        boolean dealt = mob.method_64397(world, damage, Float.parseFloat(words[1]));
                        out.println(describe(mob) + (dealt ? "" : " (no damage dealt)"));
                    }
                }
                default -> dispatcher.execute(line, source);
            }
        } catch (CommandSyntaxException e) {
            out.println(e.getMessage());
        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
            out.println("Usage: tick N | tp X Y Z | damage AMOUNT [TYPE] | a command");
        }
    }

    private static String id(class_1297 entity) {
        return String.valueOf(class_7923.field_41177.getId(entity.type));
    }

    private static String describe(class_1297 entity) {
        String line = id(entity) + " at " + entity.method_19538();
        if (entity instanceof class_1309 living) {
            line += String.format(" health %.1f/%.1f hands %s/%s effects %s", living.method_6032(), living.method_6063(),
                    living.method_6047(), living.method_6079(), living.effects.values());
        }
        if (entity instanceof MobEntity mob) {
            List<String> goals = new ArrayList<>();
            for (class_1352 goal : mob.field_6201.running()) {
                Class<?> type = goal.getClass().isAnonymousClass() ? goal.getClass().getSuperclass() : goal.getClass();
                goals.add(type.getSimpleName());
            }
            line += " target " + (mob.method_5968() == null ? "none" : id(mob.method_5968())) + " goals " + goals;
        }
        return line;
    }

    public static void main(String[] args) throws Exception {
        Host host = new Host(System.out);
        class_7923.field_41177.entries.forEach((id, type) -> {
            Function<EntityRendererRegistry.Context, ?> renderer = EntityRendererRegistry.FACTORIES.get(type);
            System.out.println("Entity type " + id + " " + type.dimensions.width() + " x " + type.dimensions.height()
                    + " attributes " + FabricDefaultAttributeRegistry.get(type) + " renderer "
                    + (renderer == null ? "none" : renderer.apply(new EntityRendererRegistry.Context()).getClass().getSimpleName()));
        });
        System.out.println("Player at " + host.player.method_19538() + "; type commands, or tick N, tp X Y Z, damage AMOUNT [TYPE]");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (!line.isBlank()) host.run(line);
        }
    }
}
