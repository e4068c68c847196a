/*
 * Client entry point: installs the mastery HUD overlay as a per-frame HUD callback and swaps in
 * the custom weapon tooltips.
 */
package org.Prirolia.rs_experience.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

@Environment(EnvType.CLIENT)
public class Rs_experienceClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        HudRenderCallback.EVENT.register(new MasteryHudOverlay());

        MasteryTooltip.register();
    }
}
