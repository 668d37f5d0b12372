// Stand-in for Minecraft's ZombieEntityRenderer: a renderer made from the context that it is given; it draws nothing.
package net.minecraft;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;

public class class_3886 {
    public final EntityRendererRegistry.Context context;

    public class_3886(EntityRendererRegistry.Context context) {
        this.context = context;
    }
}
