/*
 * Derives an item's rank requirement from its lore, maps that requirement and a player's rank to a
 * penalty tier and a reduction fraction, and sorts items into categories. getRequiredRank is the
 * only source of the requirement: getPenaltyTier, getDamageReduction, getSpeedReduction and
 * isUsable all go through it. A stack without a matching lore line is therefore unrestricted in
 * every check. hasConcerto is a separate check on the player's offhand.
 */
package org.Prirolia.rs_experience.mastery;

import net.minecraft.class_1738;
import net.minecraft.class_1743;
import net.minecraft.class_1766;
import net.minecraft.class_1792;
import net.minecraft.class_1794;
import net.minecraft.class_1799;
import net.minecraft.class_1810;
import net.minecraft.class_1811;
import net.minecraft.class_1821;
import net.minecraft.class_1829;
import net.minecraft.class_1835;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_9290;
import net.minecraft.class_9334;

import org.Prirolia.rs_experience.ModItems;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 精通等级限制系统 — 辅助类。
 *
 * 设计原则（RS3 软超限机制）：
 *  - 超限 1~3 级：轻惩罚（TIER_LIGHT）
 *  - 超限 4~6 级：重惩罚（TIER_HEAVY）
 *  - 超限 7 级及以上：无法攻击/采集（TIER_BLOCKED）
 *  - 伤害减少：每超限 1 级减少 10%，最高 60%
 *
 * 数据来源：
 *  - 物品精通等级：从物品 lore 中的 "需要精通等级: N" 文本解析获取
 *  - 玩家精通等级：MasteryState.PlayerData.rank
 */
public class MasteryRestrictions {

    /**
     * Used only to report lore parse failures.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger("rsexperience|Restrictions");

    /** 惩罚等级常量 */
    public static final int TIER_NONE    = 0;   // 未超限
    /**
     * Tiers rise with severity, so callers can test tier > TIER_NONE to mean any penalty.
     */
    public static final int TIER_LIGHT   = 1;   // 1~3级超限
    public static final int TIER_HEAVY   = 2;   // 4~6级超限
    public static final int TIER_BLOCKED = 3;   // 7级及以上超限

    /** 物品分类常量 */
    public static final int CAT_SWORD    = 0;
    public static final int CAT_WEAPON   = 1; // 远程武器/三叉戟
    public static final int CAT_PICKAXE  = 2;
    public static final int CAT_SHOVEL   = 3;
    public static final int CAT_AXE      = 4;
    public static final int CAT_HOE      = 5;
    public static final int CAT_ARMOR    = 6;
    public static final int CAT_OTHER    = 7; // 其他（非攻击/采集）

    // ── 物品精通等级读取 ─────────────────────────────────

    /**
     * 从物品 lore 中解析精通等级需求。
     * 约定在 lore 中写 "需要精通等级: N"。
     * @return 该物品需要的精通等级，0 = 无需求等级
     */
    public static int getRequiredRank(class_1799 stack) {
        // Any exception, including one from a number too large for an int, is logged and the
        // method returns 0.
        try {
            var lore = stack.method_57824(class_9334.field_49632);
            if (lore == null) return 0;
            for (class_2561 line : lore.comp_2400()) {
                String plain = line.getString();
                // Only the ASCII-colon form matches, and the first matching line wins. Example:
                // "需要精通等级: 12" splits after the last ':' and yields 12. Non-digits are stripped,
                // so "1 2" also yields 12.
                if (plain.contains("需要精通等级:")) {
                    int idx = plain.lastIndexOf(":");
                    if (idx >= 0) {
                        String num = plain.substring(idx + 1).trim()
                                .replaceAll("[^0-9]", "");
                        if (!num.isEmpty()) return Math.max(0, Integer.parseInt(num));
                    }
                }
            }
        } catch (Exception e) {
            LOGGER.warn("Failed to read lore rank from {}: {}", stack.method_7909(), e.toString());
        }
        return 0;
    }

    /** 获取物品类别 */
    public static int getItemCategory(class_1799 stack) {
        class_1792 item = stack.method_7909();
        // Checks run in order and the first match decides; class_1766 maps to CAT_PICKAXE only
        // when none of the earlier types matched.
        if (item instanceof class_1829)   return CAT_SWORD;
        if (item instanceof class_1810) return CAT_PICKAXE;
        if (item instanceof class_1821)  return CAT_SHOVEL;
        if (item instanceof class_1794)     return CAT_HOE;
        if (item instanceof class_1743)     return CAT_AXE;
        if (item instanceof class_1738)   return CAT_ARMOR;
        if (item instanceof class_1766) return CAT_PICKAXE;
        if (item instanceof class_1811) return CAT_WEAPON;
        if (item instanceof class_1835) return CAT_WEAPON;
        return CAT_OTHER;
    }

    /** 是否为攻击类物品 */
    public static boolean isWeaponCategory(int cat) {
        // CAT_AXE is in both this set and the tool set, so axes count as weapons and as tools.
        return cat == CAT_SWORD || cat == CAT_WEAPON || cat == CAT_AXE;
    }

    /** 是否为采集类物品 */
    public static boolean isToolCategory(int cat) {
        return cat == CAT_PICKAXE || cat == CAT_SHOVEL || cat == CAT_HOE || cat == CAT_AXE;
    }

    // ── 惩罚判定 ─────────────────────────────────────────

    /**
     * 获取玩家针对该物品的惩罚档位。
     * @param playerRank 玩家当前精通等级
     * @param stack 物品栈
     * @return TIER_NONE / TIER_LIGHT / TIER_HEAVY / TIER_BLOCKED
     */
    public static int getPenaltyTier(int playerRank, class_1799 stack) {
        int required = getRequiredRank(stack);
        if (required == 0) return TIER_NONE;
        if (playerRank >= required) return TIER_NONE;

        // Example with a requirement of 10: rank 3 gives a gap of 7 (blocked), rank 5 gives 5
        // (heavy), and rank 8 gives 2 (light).
        int gap = required - playerRank;
        if (gap >= 7)      return TIER_BLOCKED; // 7 级及以上：无法攻击/采集
        if (gap >= 4)      return TIER_HEAVY;   // 4~6 级：重惩
        if (gap >= 1)      return TIER_LIGHT;   // 1~3 级：轻惩
        return TIER_NONE;
    }

    /**
     * 根据超限差距计算精准的伤害减少比例。
     * 规则：超限 1 级 → 10% 减少，超限 2 级 → 20%，超限 3 级 → 30%…
     * 最高封顶 60%（6级），7 级及以上无法攻击（返回 1.0）。
     * 未超限返回 0。
     */
    public static float getDamageReduction(int playerRank, class_1799 stack) {
        int required = getRequiredRank(stack);
        if (required == 0) return 0f;
        if (playerRank >= required) return 0f;
        int gap = required - playerRank;
        if (gap <= 0) return 0f;
        // A gap of 7 or more returns 1.0 before the cap applies. Otherwise the fraction is 0.1 per
        // level: a gap of 3 gives about 0.3, and 6 hits the 0.6 cap.
        if (gap >= 7) return 1.0f; // 7 级及以上无法攻击
        // 10% per level, max 60%
        return Math.min(gap * 0.1f, 0.6f);
    }

    /**
     * 检测玩家副手是否持有 ModItems.STAFF_ATTUNEDWAND。
     * 持有时超限惩罚将失效，可正常攻击/采集。
     */
    public static boolean hasConcerto(class_3222 player) {
        if (player == null) return false;
        class_1799 offhand = player.method_6079();
        // An empty offhand returns false before the item comparison.
        return !offhand.method_7960() && offhand.method_31574(ModItems.STAFF_ATTUNEDWAND);
    }

    /**
     * 获取攻速减少比例（基于超限梯度）。
     * 只对攻击物品/工具生效，其余为 0。
     */
    public static float getSpeedReduction(int playerRank, class_1799 stack) {
        int cat = getItemCategory(stack);
        // Armor and other items get 0 even when blocked; weapons and tools reuse the damage
        // fraction.
        if (!isWeaponCategory(cat) && !isToolCategory(cat)) return 0f;
        return getDamageReduction(playerRank, stack);
    }

    /**
     * 是否可使用（未达到禁用等级）。
     */
    public static boolean isUsable(int playerRank, class_1799 stack) {
        // True for the none, light and heavy tiers, false only for blocked.
        return getPenaltyTier(playerRank, stack) != TIER_BLOCKED;
    }
}
