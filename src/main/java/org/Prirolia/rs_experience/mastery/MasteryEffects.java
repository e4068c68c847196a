/*
 * Sets penalties based on the held stack. MasteryRestrictions turns the player's rank and the
 * stack into a tier plus damage and speed reductions. From these, two attribute modifiers with
 * fixed ids and the effect class_1294.field_5901 are applied or removed. Because the ids are
 * fixed, repeated calls replace the modifiers rather than stack them.
 */
package org.Prirolia.rs_experience.mastery;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_5134;

import org.Prirolia.rs_experience.Rs_experience;

public class MasteryEffects {

    /** 属性修改器 ID */
    private static final class_2960 MOD_ATTACK_DAMAGE = Rs_experience.id("attack_penalty");
    private static final class_2960 MOD_ATTACK_SPEED = Rs_experience.id("speed_penalty");

    /**
     * 根据当前手持物品更新玩家的惩罚效果。
     *
     * @param player 玩家
     * @param stack  当前手持物品
     */
    public static void updateModifiers(class_3222 player, class_1799 stack) {
        // 获取玩家精通等级
        int playerRank = 0;
        MasteryState state = MasteryEvents.getState();
        if (state != null) {
            // If there is no state, the rank stays at 0 when the tier and reductions are computed.
            playerRank = state.get(player.method_5667()).rank;
        }

        int tier = MasteryRestrictions.getPenaltyTier(playerRank, stack);
        // The blocked tier and the no-penalty tier both end with every modifier and the effect
        // cleared.
        if (tier == MasteryRestrictions.TIER_BLOCKED) {
            // 无法使用 → 清除所有效果
            clearAllModifiers(player);
            return;
        }

        if (tier == MasteryRestrictions.TIER_NONE) {
            // 满足条件 → 清除所有效果
            clearAllModifiers(player);
            return;
        }

        int cat = MasteryRestrictions.getItemCategory(stack);
        float damageReduction = MasteryRestrictions.getDamageReduction(playerRank, stack);
        float speedReduction = MasteryRestrictions.getSpeedReduction(playerRank, stack);

        // 设置攻击力 Modifier
        class_1324 atkAttr = player.method_5996(class_5134.field_23721);
        if (MasteryRestrictions.isWeaponCategory(cat)) {
            // The reduction is negated, so a reduction of 2.0 becomes a -2.0 modifier with
            // operation field_6331. Non-weapon categories have this modifier removed instead.
            setModifier(atkAttr, MOD_ATTACK_DAMAGE, -damageReduction, class_1322.class_1323.field_6331);
        } else {
            removeModifier(atkAttr, MOD_ATTACK_DAMAGE);
        }

        // 设置攻击速度 Modifier
        class_1324 spdAttr = player.method_5996(class_5134.field_23723);
        if (MasteryRestrictions.isWeaponCategory(cat)) {
            setModifier(spdAttr, MOD_ATTACK_SPEED, -speedReduction, class_1322.class_1323.field_6331);
        } else {
            removeModifier(spdAttr, MOD_ATTACK_SPEED);
        }

        // 挖掘疲劳：工具类物品施加 100 tick，否则移除
        if (MasteryRestrictions.isToolCategory(cat)) {
            // Only TIER_HEAVY uses ModEffects.FATIGUE_AMPLIFIER; every other penalty tier gets
            // amplifier 0. The effect is reapplied with ModEffects.EFFECT_DURATION on each call.
            int amp = (tier == MasteryRestrictions.TIER_HEAVY) ? ModEffects.FATIGUE_AMPLIFIER : 0;
            player.method_6092(new class_1293(
                    class_1294.field_5901, ModEffects.EFFECT_DURATION, amp, false, false, true));
        } else {
            // Non-tool categories lose this effect by type, whatever added it.
            player.method_6016(class_1294.field_5901);
        }
    }

    /** 清除全部效果（包括攻速、攻击力、挖掘疲劳） */
    public static void clearAllModifiers(class_3222 player) {
        // Each removal is by id, so calling this when nothing was applied only passes through the
        // null check and the removal by id.
        removeModifier(player.method_5996(class_5134.field_23721), MOD_ATTACK_DAMAGE);
        removeModifier(player.method_5996(class_5134.field_23723), MOD_ATTACK_SPEED);
        player.method_6016(class_1294.field_5901);
    }

    private static void setModifier(class_1324 attr, class_2960 id,
                                     double amount, class_1322.class_1323 op) {
        // A player without this attribute is skipped. Removing by id before adding keeps at most
        // one modifier per id.
        if (attr == null) return;
        // 先移除旧的
        attr.method_6200(id);
        // 添加新的
        attr.method_26835(new class_1322(id, amount, op));
    }

    private static void removeModifier(class_1324 attr, class_2960 id) {
        if (attr == null) return;
        attr.method_6200(id);
    }
}
