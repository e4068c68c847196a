/*
 * Checks MasteryRestrictions on real item stacks: reading the required rank from lore text, the
 * penalty tier and the reductions for a given player rank, and item categories. The tier and the
 * reductions both depend on the gap between the required rank and the player's rank.
 */
package org.Prirolia.rs_experience.mastery;

import static org.Prirolia.rs_experience.mastery.MasteryRestrictions.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.minecraft.class_9290;
import net.minecraft.class_9334;

import org.junit.jupiter.api.Test;

class MasteryRestrictionsTest {
    /**
     * Each lore string becomes a literal text line on the stack; with no lore strings the stack
     * keeps no lore.
     */
    static class_1799 stack(String item, String... lore) {
        class_1799 stack = new class_1799(class_7923.field_41178.getEntry(class_2960.method_60654(item)).comp_349());
        if (lore.length > 0) stack.method_57379(class_9334.field_49632, new class_9290(Arrays.stream(lore).<class_2561>map(class_2561::method_43470).toList()));
        return stack;
    }

    @Test void theRankIsTheDigitsAfterTheLastColonOfTheRankLine() {
        // "12级" gives 12 because only the digits after the last colon of the rank line are read; a
        // lore line without the rank text, no lore at all, or a number too big for an int all give
        // 0.
        assertEquals(12, getRequiredRank(stack("stick", "§7古旧", "§6✦ 需要精通等级: 12级")));
        assertEquals(0, getRequiredRank(stack("stick", "§7古旧: 5")));
        assertEquals(0, getRequiredRank(stack("stick")));
        assertEquals(0, getRequiredRank(stack("stick", "需要精通等级: 99999999999")));
    }

    @Test void tiersChangeAtGapsOneFourAndSeven() {
        // With rank 7 required: a gap of 0 is none, 1 to 3 is light, 4 to 6 is heavy and 7 is
        // blocked.
        class_1799 sword = stack("iron_sword", "需要精通等级: 7");
        assertEquals(TIER_NONE, getPenaltyTier(7, sword));
        assertEquals(TIER_LIGHT, getPenaltyTier(6, sword));
        assertEquals(TIER_LIGHT, getPenaltyTier(4, sword));
        assertEquals(TIER_HEAVY, getPenaltyTier(3, sword));
        assertEquals(TIER_HEAVY, getPenaltyTier(1, sword));
        assertEquals(TIER_BLOCKED, getPenaltyTier(0, sword));
        // Only the blocked tier makes the item unusable.
        assertTrue(isUsable(1, sword) && !isUsable(0, sword));
    }

    @Test void reductionsAreTenPercentARankCappedAtSixtyAndWholeWhenBlocked() {
        class_1799 sword = stack("iron_sword", "需要精通等级: 7");
        // The reduction is 0.1 per rank of gap: gap 3 gives 0.3, gap 6 gives 0.6, and gap 7, which
        // is blocked, gives 1.0; a stick gets no speed reduction, and a player above the required
        // rank gets none at all.
        assertEquals(0.3f, getDamageReduction(4, sword), 1e-6);
        assertEquals(0.6f, getDamageReduction(1, sword), 1e-6);
        assertEquals(1.0f, getDamageReduction(0, sword), 1e-6);
        assertEquals(0.3f, getSpeedReduction(4, sword), 1e-6);
        assertEquals(0f, getSpeedReduction(4, stack("stick", "需要精通等级: 7")), 1e-6);
        assertEquals(0f, getDamageReduction(9, sword), 1e-6);
    }

    @Test void itemsFallIntoTheirCategories() {
        // Bows and tridents count as plain weapons, and the axe counts as both a weapon and a
        // tool.
        String[] items = {"iron_sword", "iron_pickaxe", "iron_shovel", "iron_axe", "iron_hoe", "iron_chestplate", "bow", "trident", "stick"};
        int[] cats = {CAT_SWORD, CAT_PICKAXE, CAT_SHOVEL, CAT_AXE, CAT_HOE, CAT_ARMOR, CAT_WEAPON, CAT_WEAPON, CAT_OTHER};
        for (int i = 0; i < items.length; i++) assertEquals(cats[i], getItemCategory(stack(items[i])), items[i]);
        assertTrue(isWeaponCategory(CAT_AXE) && isToolCategory(CAT_AXE));
    }
}
