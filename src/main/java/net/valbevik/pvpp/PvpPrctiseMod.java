/*
 * Common entry point that creates and registers the pvp_zombie entity type, then in onInitialize
 * attaches its default attributes and hooks PvpCommand into command registration.
 */
package net.valbevik.pvpp;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityTypeBuilder;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4048;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

/**
 * PVP_ZOMBIE is built in a static initializer, so it exists as soon as this class loads, before
 * onInitialize. The same pvp_prctisemod:pvp_zombie id is used for the registry entry and the
 * builder key, with a 0.6 by 1.95 size.
 */
public class PvpPrctiseMod implements ModInitializer {
    // Register custom entity type
    public static final class_1299<PvpZombieEntity> PVP_ZOMBIE = class_2378.method_10230(
            class_7923.field_41177,
            class_2960.method_60655("pvp_prctisemod", "pvp_zombie"),
            FabricEntityTypeBuilder.create(class_1311.field_6302, PvpZombieEntity::new)
                    .dimensions(class_4048.method_18385(0.6f, 1.95f))
                    .build(class_5321.method_29179(class_7924.field_41266, class_2960.method_60655("pvp_prctisemod", "pvp_zombie")))
    );

    @Override
    public void onInitialize() {
        // Register entity attributes
        FabricDefaultAttributeRegistry.register(PVP_ZOMBIE, PvpZombieEntity.createPvpZombieAttributes());

        // Register commands
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            // The command tree is added inside the callback because the dispatcher is only handed
            // over when the event fires.
            PvpCommand.register(dispatcher);
        });
    }
}
