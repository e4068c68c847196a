// Stand-in (not the real game): Minecraft's InGameHud: the vanilla XP bar, then Fabric's HUD callback.
package net.minecraft;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

public class class_329 {
    public void method_1754(class_332 context, int x) {
        int y = class_310.method_1551().method_22683().method_4502() - 29;
        context.method_25290(class_2960.method_60654("hud/experience_bar_background"), x, y, 0, 0, 182, 5, 182, 5);
    }

    public void render(class_332 context, class_9779 tickCounter) {
        method_1754(context, (class_310.method_1551().method_22683().method_4486() - 182) / 2);
        HudRenderCallback.EVENT.invoker().onHudRender(context, tickCounter);
    }
}
