/*
 * Draws one of three HUD panels each frame, chosen by which of three status effects the local
 * player carries: a mastery progress bar, a countdown bar with prompts, or a fixed message panel.
 * The progress bar reads rank and XP from the state returned by MasteryEvents.getState() and the
 * amount needed from MasteryState.xpForNext. The countdown bar reads the remaining duration of the
 * blindness effect. Nothing is drawn when there is no player, when the state is null, or when the
 * rank has reached MasteryState.MAX_RANK.
 */
package org.Prirolia.rs_experience.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_9779;

import org.Prirolia.rs_experience.mastery.MasteryEvents;
import org.Prirolia.rs_experience.mastery.MasteryState;

@Environment(EnvType.CLIENT)
public class MasteryHudOverlay implements HudRenderCallback {

    /**
     * Width of the progress bar in GUI pixels; the bar is centred horizontally and sits 29 pixels
     * above the bottom edge.
     */
    private static final int BAR_WIDTH = 182;
    private static final int BAR_HEIGHT = 5;

    private static final int COLOR_EMPTY = 0xFF1A1A2E;
    private static final int COLOR_FILLED = 0xFF4488FF;
    private static final int COLOR_BORDER = 0xFF2A4A7F;

    private static final int APPEASE_BAR_W = 91;
    private static final int APPEASE_BAR_H = 5;
    /**
     * Duration in ticks that counts as a full countdown; longer remaining durations clamp, so the
     * red fill stays empty.
     */
    private static final int APPEASE_TOTAL_TICKS = 200;

    @Override
    public void onHudRender(class_332 context, class_9779 tickCounter) {
        class_310 client = class_310.method_1551();
        // Without a local player there is no effect or UUID to read, so the frame is skipped.
        if (client.field_1724 == null) return;

        boolean hasBlind = client.field_1724.method_6059(class_1294.field_5919);
        boolean hasSlow = client.field_1724.method_6059(class_1294.field_5909);
        boolean hasHunger = client.field_1724.method_6059(class_1294.field_5903);

        // All three effects are tested before the pair, so the full set wins. Blindness plus
        // slowness without the third effect gives the countdown, and any other combination,
        // including none, gives the progress bar.
        if (hasBlind && hasSlow && hasHunger) {
            // 三个debuff全中 → 器之绝望
            renderDespairBar(context, client);
        } else if (hasBlind && hasSlow) {
            // 双debuff → 平息进度条
            renderAppeaseBar(context, client);
        } else {
            // 其余情况 → 显示普通经验条
            renderXpBar(context, client);
        }
    }

    // ========== 普通经验条 ==========
    private void renderXpBar(class_332 context, class_310 client) {
        MasteryState state = MasteryEvents.getState();
        if (state == null) return;

        MasteryState.PlayerData data = state.get(client.field_1724.method_5667());
        int rank = data.rank;
        if (rank >= MasteryState.MAX_RANK) return;

        int sw = client.method_22683().method_4486();
        int sh = client.method_22683().method_4502();
        int barX = (sw - BAR_WIDTH) / 2;
        int barY = sh - 29;

        int needed = MasteryState.xpForNext(rank);
        // Example: 30 XP of 120 needed gives progress 0.25 and 45 filled pixels (182 × 0.25 =
        // 45.5, truncated). A needed value of 0 leaves the bar empty, and XP above the requirement
        // caps at a full bar.
        float progress = needed > 0 ? (float) data.xp / needed : 0f;
        if (progress > 1f) progress = 1f;
        int filled = (int)(BAR_WIDTH * progress);

        // Four one-pixel strips frame the bar just outside its area, so drawing them before the
        // fill does not cover it.
        context.method_25294(barX - 1, barY - 1, barX + BAR_WIDTH + 1, barY, COLOR_BORDER);
        context.method_25294(barX - 1, barY + BAR_HEIGHT, barX + BAR_WIDTH + 1, barY + BAR_HEIGHT + 1, COLOR_BORDER);
        context.method_25294(barX - 1, barY, barX, barY + BAR_HEIGHT, COLOR_BORDER);
        context.method_25294(barX + BAR_WIDTH, barY, barX + BAR_WIDTH + 1, barY + BAR_HEIGHT, COLOR_BORDER);

        context.method_25294(barX, barY, barX + BAR_WIDTH, barY + BAR_HEIGHT, COLOR_EMPTY);
        if (filled > 0) {
            context.method_25294(barX, barY, barX + filled, barY + BAR_HEIGHT, COLOR_FILLED);
        }

        String text = "§9✦ §b精通 " + rank + "级 §7(" + data.xp + "/" + needed + ")";
        // The label starts 4 pixels right of the bar and one pixel above its top.
        context.method_51433(client.field_1772, text, barX + BAR_WIDTH + 4, barY - 1, 0xFFFFFF, true);
    }

    // ========== 平息进度条（双debuff时显示） ==========
    private void renderAppeaseBar(class_332 context, class_310 client) {
        int sw = client.method_22683().method_4486();
        int sh = client.method_22683().method_4502();
        int barX = (sw - APPEASE_BAR_W) / 2;
        int barY = sh / 2 + 20;

        class_1293 blindness = client.field_1724.method_6112(class_1294.field_5919);
        int remaining = blindness != null ? blindness.method_5584() : 0;
        // Progress is the fraction of APPEASE_TOTAL_TICKS still left, clamped to 0..1; with no
        // blindness effect it is 0.
        float progress = Math.max(0f, Math.min(1f, (float) remaining / APPEASE_TOTAL_TICKS));

        String title = "§c§l你被装备「厌弃」了！是否讨好它？";
        int titleW = client.field_1772.method_1727(title);
        context.method_51439(client.field_1772,
                class_2561.method_43470(title),
                (sw - titleW) / 2, barY - 20, 0xFF5555, true);

        String hint = "§7按住蹲键 + 上下摇头 → 讨好  旋转视角360° → 拒绝";
        int hintW = client.field_1772.method_1727(hint);
        context.method_51439(client.field_1772,
                class_2561.method_43470(hint),
                (sw - hintW) / 2, barY - 10, 0xAAAAAA, true);

        // Integer division by 20 ticks per second rounds down, e.g. 150 ticks shows 7 seconds.
        String timeStr = "§7剩余 " + (remaining / 20) + " 秒";
        int timeW = client.field_1772.method_1727(timeStr);
        context.method_51439(client.field_1772,
                class_2561.method_43470(timeStr),
                (sw - timeW) / 2, barY + APPEASE_BAR_H + 3, 0xAAAAAA, true);

        // 进度条（暗红底，红色填充）
        int filled = (int)(APPEASE_BAR_W * (1f - progress));
        // The red fill grows as time runs out: 150 ticks left gives progress 0.75 and (int)(91 ×
        // 0.25) = 22 filled pixels.
        int barBg = 0xFF331111;
        int barFill = 0xFFCC2222;
        context.method_25294(barX, barY, barX + APPEASE_BAR_W, barY + APPEASE_BAR_H, barBg);
        if (filled > 0) {
            context.method_25294(barX, barY, barX + filled, barY + APPEASE_BAR_H, barFill);
        }

        int borderColor = 0xFF882222;
        context.method_25294(barX - 1, barY - 1, barX + APPEASE_BAR_W + 1, barY, borderColor);
        context.method_25294(barX - 1, barY + APPEASE_BAR_H, barX + APPEASE_BAR_W + 1, barY + APPEASE_BAR_H + 1, borderColor);
        context.method_25294(barX - 1, barY, barX, barY + APPEASE_BAR_H, borderColor);
        context.method_25294(barX + APPEASE_BAR_W, barY, barX + APPEASE_BAR_W + 1, barY + APPEASE_BAR_H, borderColor);
    }

    // ========== 器之绝望（三个debuff全中） ==========
    private void renderDespairBar(class_332 context, class_310 client) {
        // Only centred text is drawn here; no bar or timer depends on any effect's duration.
        int sw = client.method_22683().method_4486();
        int sh = client.method_22683().method_4502();
        int barY = sh / 2 + 20;

        String title = "§4§l☠ 「器之绝望」";
        int titleW = client.field_1772.method_1727(title);
        context.method_51433(client.field_1772, title, (sw - titleW) / 2, barY - 20, 0xFF3333, true);

        String line1 = "§4你的精通等级已扣至最低，仍无法支付讨好代价！";
        int line1W = client.field_1772.method_1727(line1);
        context.method_51433(client.field_1772, line1, (sw - line1W) / 2, barY - 5, 0xAA3333, true);

        String line2 = "§8装备已彻底消散了...";
        int line2W = client.field_1772.method_1727(line2);
        context.method_51433(client.field_1772, line2, (sw - line2W) / 2, barY + 8, 0x666666, true);
    }
}
