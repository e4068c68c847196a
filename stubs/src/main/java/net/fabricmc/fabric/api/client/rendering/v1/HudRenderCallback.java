// Stand-in (not the real Fabric API): HudRenderCallback.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_332;
import net.minecraft.class_9779;

@FunctionalInterface
public interface HudRenderCallback {
    Event<HudRenderCallback> EVENT = new Event<>(HudRenderCallback.class, listeners -> (context, tickCounter) -> {
        for (HudRenderCallback l : listeners) l.onHudRender(context, tickCounter);
    });

    void onHudRender(class_332 context, class_9779 tickCounter);
}
