/*
 * Calls the tooltip callback that MasteryTooltip.register adds on plain stacks, then checks the
 * rebuilt lines together with the static skill-line index and icon path that the call leaves
 * behind for drawing the icon. An item in the rs_experience namespace gets the framed layout even
 * without a config entry, while other namespaces keep their lines. Each call overwrites the static
 * fields, so a test has to read them right after the tooltip they belong to.
 */
package org.Prirolia.rs_experience.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import org.Prirolia.rs_experience.ModItems;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class MasteryTooltipTest {
    private static final class_1792 BARE = new class_1792(new class_1792.class_1793());

    @BeforeAll static void register() {
        // The blade is registered under the mod's namespace but has no config entry, so its
        // tooltip shows the fallback: rank 0 and its path in upper case.
        class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("rs_experience", "test_blade"), BARE);
        MasteryTooltip.register();
    }

    private static List<String> tooltip(class_1792 item) {
        class_1799 stack = new class_1799(item);
        // The list starts with the stack's name line as its only entry, and the callback changes
        // this list in place.
        List<class_2561> lines = new ArrayList<>(List.of(stack.method_7964()));
        // The callback gets null for the context and the tooltip type, so it must not need either.
        ItemTooltipCallback.EVENT.invoker().getTooltip(stack, null, null, lines);
        return lines.stream().map(class_2561::getString).toList();
    }

    @Test void anItemWithoutAnEntryGetsTheFrameRankZeroAndItsUpperCasedPath() {
        assertEquals(List.of("§8╔══════════════════════╗", "§f§l    item.rs_experience.test_blade    ", "§8╠══════════════════════╣",
                "§7需求: §e等级 0", "§8╠══════════════════════╣", "§7TEST_BLADE", "§8╚══════════════════════╝"), tooltip(BARE));
        assertEquals(-1, MasteryTooltip.currentSkillLine);
    }

    @Test void theSkillLineIsMarkedAndOtherNamespacesClearIt() {
        List<String> wand = tooltip(ModItems.STAFF_ATTUNEDWAND);
        assertEquals(" §d◆ §d§l获得技能: §5协奏", wand.get(MasteryTooltip.currentSkillLine));
        assertEquals("rs_experience:textures/gui/skill_concerto.png", MasteryTooltip.currentSkillIcon);

        // A vanilla stick keeps its one name line and resets both fields left over from the wand's
        // tooltip.
        assertEquals(List.of("Stick"), tooltip(class_7923.field_41178.getEntry(class_2960.method_60654("stick")).comp_349()));
        assertEquals(-1, MasteryTooltip.currentSkillLine);
        assertEquals("", MasteryTooltip.currentSkillIcon);
    }

    @Test void anEmptySkillShowsNoSkillLine() {
        List<String> sceptre = tooltip(ModItems.SCEPTRE_SHRINE);
        assertEquals(-1, MasteryTooltip.currentSkillLine);
        assertEquals("§7需求: §e等级 10", sceptre.get(4));
        // The sceptre's skill is empty, so its tooltip has ten lines and no skill line pair.
        assertEquals(10, sceptre.size());
    }
}
