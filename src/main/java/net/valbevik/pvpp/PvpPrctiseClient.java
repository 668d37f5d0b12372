/*
 * Client entry point that binds PvpPrctiseMod.PVP_ZOMBIE to a renderer made by class_3886::new, so
 * that entity type can be drawn.
 */
package net.valbevik.pvpp;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_3886;

public class PvpPrctiseClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // Register entity renderer
        EntityRendererRegistry.register(PvpPrctiseMod.PVP_ZOMBIE, class_3886::new);
    }
}
