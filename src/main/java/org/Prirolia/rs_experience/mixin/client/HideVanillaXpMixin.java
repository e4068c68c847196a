/*
 * Runs on the client at the start of "renderExperienceBar" and cancels that call once the local
 * player has any mastery rank or has ever earned mastery XP. In every other case the vanilla bar
 * still draws.
 */
package org.Prirolia.rs_experience.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_329;
import net.minecraft.class_332;

import org.Prirolia.rs_experience.mastery.MasteryEvents;
import org.Prirolia.rs_experience.mastery.MasteryState;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_329.class)
public class HideVanillaXpMixin {

    @Inject(method = "renderExperienceBar", at = @At("HEAD"), cancellable = true)
    private void rsExperience$hideXpBar(class_332 context, int x, CallbackInfo ci) {
        class_310 client = class_310.method_1551();
        // Without a local player the method returns without cancelling, so the bar draws normally.
        if (client.field_1724 == null) return;

        MasteryState state = MasteryEvents.getState();
        if (state == null) return;

        // get inserts an empty record for this UUID if none exists yet.
        MasteryState.PlayerData data = state.get(client.field_1724.method_5667());
        // Because totalEarned never falls, a player deducted back to rank 0 still has the bar
        // hidden.
        if (data.rank > 0 || data.totalEarned > 0) {
            ci.cancel();
        }
    }
}
