package org.Prirolia.rs_experience.mixin.client;

import java.util.List;
import java.util.Optional;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;

import org.Prirolia.rs_experience.client.MasteryTooltip;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_332.class)
public class TooltipIconMixin {

    /**
     * Runs after the tooltip is drawn, so the icon is painted on top of it.
     */
    @Inject(method = "drawTooltip(Lnet/minecraft/client/font/TextRenderer;Ljava/util/List;Ljava/util/Optional;II)V",
        at = @At("RETURN"))
    private void onDrawTooltip(class_327 textRenderer, List<?> text, Optional<?> data, int x, int y, CallbackInfo ci) {
        String iconPath = MasteryTooltip.currentSkillIcon;
        int skillLine = MasteryTooltip.currentSkillLine;

        // An empty icon or a negative line means the current tooltip has no skill line.
        if (iconPath == null || iconPath.isEmpty() || skillLine < 0) {
            return;
        }

        class_310 client = class_310.method_1551();
        if (client.field_1772 == null) {
            return;
        }

        int lineHeight = client.field_1772.field_2000; // é de 9 em minecraft padrao
        // The game draws the text 12 px right of and above the mouse, moved back onto the screen,
        // 10 px a line and 2 more under the first; the 8 px icon is centred in the skill line.
        // With the mouse at 20 20 and line 2 this gives 32 8 + 22 + 0.
        int width = 0;
        for (Object line : text) width = Math.max(width, textRenderer.method_1727(((class_2561) line).getString()));
        int boxX = x + 12 + width > client.method_22683().method_4486() ? Math.max(x - 12 - width, 4) : x + 12;
        int boxY = Math.min(y - 12, client.method_22683().method_4502() - text.size() * 10 - 3);
        int centeredY = boxY + skillLine * 10 + (skillLine > 0 ? 2 : 0) + (lineHeight - 8) / 2;

        // Draws the whole 8×8 texture at 1:1 scale.
        class_2960 textureId = class_2960.method_60654(iconPath);
        ((class_332)(Object)this).method_25290(textureId, boxX, centeredY, 0, 0, 8, 8, 8, 8);
    }
}
