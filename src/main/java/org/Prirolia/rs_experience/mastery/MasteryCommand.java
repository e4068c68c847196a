/*
 * Registers a Brigadier command tree rooted at "mastery". Run on its own, it prints the caller's
 * rank and XP, read from the state that MasteryEvents holds. The aexp, dexp, alore and reload
 * branches can run only when src.method_9259(2) passes. aexp and dexp change the caller's own XP,
 * alore rewrites the lore on the stack in the caller's main hand, and reload calls
 * WeaponConfig.reload. Each branch that needs a player returns 0 when the source has none.
 */
package org.Prirolia.rs_experience.mastery;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_7157;
import net.minecraft.class_9290;
import net.minecraft.class_9334;

import org.Prirolia.rs_experience.WeaponConfig;

public class MasteryCommand {

    public static void register(CommandDispatcher<class_2168> dispatcher,
                                 class_7157 registryAccess,
                                 class_2170.class_5364 environment) {
        dispatcher.register(class_2170.method_9247("mastery")
            .executes(ctx -> {
                // 普通玩家：只显示自己的等级和经验
                class_3222 player = ctx.getSource().method_44023();
                // A source that has no player gets 0 and no output.
                if (player == null) return 0;
                MasteryState state = MasteryEvents.getState();
                // If MasteryEvents returns a null state, the command returns 0 with no output.
                if (state == null) return 0;

                MasteryState.PlayerData data = state.get(player.method_5667());
                // For example, rank 3 with 40 XP and a needed value of 100 prints 40 / 100,
                // followed by a line showing 60 XP still needed.
                int needed = MasteryState.xpForNext(data.rank);
                player.method_7353(class_2561.method_43470("\u00a76\u2554\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2557"), false);
                player.method_7353(class_2561.method_43470("\u00a76\u2551 \u00a7e\u2726 \u7cbe\u901a\u7b49\u7ea7: \u00a7l" + data.rank + " \u00a77/ \u00a7l30              \u00a76\u2551"), false);
                player.method_7353(class_2561.method_43470("\u00a76\u2551 \u00a77\u7ecf\u9a8c\u503c: \u00a7b" + data.xp + " \u00a77/ \u00a7b" + needed + "          \u00a76\u2551"), false);
                // The remaining-XP line appears only below MAX_RANK; at the maximum rank a single
                // different line replaces it.
                if (data.rank < MasteryState.MAX_RANK) {
                    player.method_7353(class_2561.method_43470("\u00a76\u2551 \u00a77\u79bb\u4e0b\u4e00\u7ea7\u8fd8\u9700: \u00a7b" + (needed - data.xp) + " XP     \u00a76\u2551"), false);
                } else {
                    player.method_7353(class_2561.method_43470("\u00a76\u2551 \u00a7b\u2605 \u5df2\u6ee1\u7ea7\uff01 \u2605              \u00a76\u2551"), false);
                }
                player.method_7353(class_2561.method_43470("\u00a76\u255a\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u255d"), false);
                return 1;
            })
            .then(class_2170.method_9247("aexp")
                .requires(src -> src.method_9259(2))
                .then(class_2170.method_9244("amount", IntegerArgumentType.integer(1, 10000))
                    .executes(ctx -> {
                        class_3222 player = ctx.getSource().method_44023();
                        if (player == null) return 0;
                        int amount = IntegerArgumentType.getInteger(ctx, "amount");
                        // The last argument is a reason string that is handed to awardXp along
                        // with the amount.
                        MasteryEvents.awardXp(player, amount, "§c作弊指令");
                        ctx.getSource().method_9226(
                                () -> class_2561.method_43470("§a已为你添加 §e" + amount + " §a精通经验"), true);
                        return 1;
                    })))
            .then(class_2170.method_9247("dexp")
                .requires(src -> src.method_9259(2))
                .then(class_2170.method_9244("amount", IntegerArgumentType.integer(1, 10000))
                    .executes(ctx -> {
                        class_3222 player = ctx.getSource().method_44023();
                        if (player == null) return 0;
                        int amount = IntegerArgumentType.getInteger(ctx, "amount");
                        MasteryState state = MasteryEvents.getState();
                        if (state == null) return 0;
                        // The feedback shows both the value deductXp returns and the amount that
                        // was requested.
                        int deducted = state.deductXp(player.method_5667(), amount);
                        ctx.getSource().method_9226(
                                () -> class_2561.method_43470("§c已扣除 §e" + deducted + " §c精通经验 (请求: " + amount + ")"), true);
                        return 1;
                    })))
            .then(class_2170.method_9247("alore")
                .requires(src -> src.method_9259(2))
                .then(class_2170.method_9244("rank", IntegerArgumentType.integer(0, MasteryState.MAX_RANK))
                    .executes(ctx -> {
                        class_3222 player = ctx.getSource().method_44023();
                        if (player == null) return 0;
                        // Works on the main-hand stack. An empty hand produces an error message,
                        // sent with a false feedback flag, and a return value of 0.
                        class_1799 stack = player.method_6047();
                        if (stack.method_7960()) {
                            ctx.getSource().method_9226(
                                    () -> class_2561.method_43470("§c手中没有物品！"), false);
                            return 0;
                        }
                        int rank = IntegerArgumentType.getInteger(ctx, "rank");
                        class_2561 newLine = class_2561.method_43470("§6✦ 需要精通等级: " + rank);

                        // Rebuilds the lore list in order. Each existing line whose text contains
                        // the marker used in newLine is replaced by newLine, and every other line
                        // is kept. For example, lines A, marker-5, B with rank 10 become A,
                        // marker-10, B.
                        List<class_2561> loreList = new ArrayList<>();
                        boolean replaced = false;
                        if (stack.method_57826(class_9334.field_49632)) {
                            class_9290 existing = stack.method_57824(class_9334.field_49632);
                            for (class_2561 line : existing.comp_2400()) {
                                String raw = line.getString();
                                if (raw.contains("需要精通等级:")) {
                                    loreList.add(newLine);
                                    replaced = true;
                                } else {
                                    loreList.add(line);
                                }
                            }
                        }
                        // If no marker line was found, or the stack had no lore at all, the new
                        // line is appended at the end.
                        if (!replaced) {
                            loreList.add(newLine);
                        }
                        // The rebuilt list is written onto the same stack object that method_6047
                        // returned.
                        stack.method_57379(class_9334.field_49632, new class_9290(loreList));
                        ctx.getSource().method_9226(
                                () -> class_2561.method_43470("§a已为『" + stack.method_7964().getString() + "』设置精通等级: " + rank), true);
                        return 1;
                    })))
            .then(class_2170.method_9247("reload")
                .requires(src -> src.method_9259(2))
                .executes(ctx -> {
                    // This is the only branch in the tree that works without a player source.
                    WeaponConfig.reload();
                    ctx.getSource().method_9226(
                            () -> class_2561.method_43470("§a配置文件已重载"), true);
                    return 1;
                }))
        );
    }
}
