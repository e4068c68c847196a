/*
 * Drives a child game through StandInGame.play, which sends script lines to its console and
 * returns everything it printed, and checks the draw, texture and tooltip lines that the client
 * code prints for the HUD and for tooltips. Each test gets a fresh JUnit temporary world folder,
 * so ranks and effects start from nothing. StandInGame.after cuts the output down to the last run
 * of a command, which lets a test compare the first HUD frame with a later one.
 */
package org.Prirolia.rs_experience;

import static org.Prirolia.rs_experience.StandInGame.after;
import static org.Prirolia.rs_experience.StandInGame.has;
import static org.Prirolia.rs_experience.StandInGame.play;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The client side's jobs: the HUD, the tooltips and the two mixins, drawn by the stand-in game. */
class ClientJobsTest {
    /**
     * These texture lines are matched literally against the printed draw output; VANILLA_BAR is
     * the vanilla XP bar's background.
     */
    private static final String VANILLA_BAR = "texture minecraft:hud/experience_bar_background";
    private static final String ICON = "texture rs_experience:textures/gui/skill_concerto.png";

    @TempDir Path world;

    @Test void theMasteryBarShowsRankAndXpUntilRankThirty() throws Exception {
        // The first hud is drawn at 50 of the 100 XP needed for rank 1; three grants of 10000 then
        // reach the top rank, and the last hud must hold no mastery text at all.
        String out = play(world, "join Steve", "op Steve", "cmd Steve mastery aexp 50", "hud",
                "cmd Steve mastery aexp 10000", "cmd Steve mastery aexp 10000", "cmd Steve mastery aexp 10000", "hud");
        has(out, "[draw] fill 122 211 213 216 #FF4488FF", "[draw] text \"§9✦ §b精通 0级 §7(50/100)\" 308 210");
        assertFalse(after(out, "hud").contains("精通"), out);
    }

    @Test void theAppeaseBarShowsWhileDisdainedAndDespairWithHunger() throws Exception {
        String out = play(world, "join Steve", "give Steve rs_experience:sceptre_shrine", "attack Steve zombie", "hud",
                "effect Steve minecraft:hunger 100", "hud");
        // The first hud's output runs from its prompt up to the effect command, while the player
        // is disdained and 11 seconds of the prompt remain.
        String appease = out.substring(out.indexOf("> hud"), out.indexOf("> effect"));
        has(appease, "§c§l你被装备「厌弃」了！是否讨好它？", "§7按住蹲键 + 上下摇头 → 讨好  旋转视角360° → 拒绝", "§7剩余 11 秒");
        // Once hunger is on, the last hud shows the despair line and no longer shows the appease
        // prompt.
        has(after(out, "hud"), "§4§l☠ 「器之绝望」");
        assertFalse(after(out, "hud").contains("是否讨好它"), out);
    }

    @Test void theVanillaXpBarIsHiddenOnceMasteryXpIsEarned() throws Exception {
        String out = play(world, "join Steve", "hud", "op Steve", "cmd Steve mastery aexp 1", "hud");
        // Before op the hud still draws the vanilla background; after a single mastery XP point it
        // is gone.
        has(out.substring(0, out.indexOf("> op")), VANILLA_BAR);
        assertFalse(after(out, "hud").contains(VANILLA_BAR), out);
    }

    @Test void aModItemsTooltipIsRebuiltFromItsConfig() throws Exception {
        has(play(world, "tooltip rs_experience:staff_attunedwand"), "line 0: §8╔══════════════════════╗",
                "line 1: §f§l    Attuned Wand    ", "line 2: §7    法杖", "line 4: §7需求: §e等级 5",
                "line 5: §7物理伤害: §c+4  §7物理攻速: §a1.6", "line 7: §7§o  副手持握时与主手装备协奏",
                "line 9:  §d◆ §d§l获得技能: §5协奏", "line 10:   §8副手持有时，抵消一切精通超限惩罚与厌弃",
                "line 11: §7Attuned Wand", "line 12: §8╚══════════════════════╝");
    }

    @Test void theSkillIconIsDrawnOnTheSkillLineOnly() throws Exception {
        // The stick gets no icon and neither does the sceptre, which has no skill; the last
        // tooltip is placed at 400 230, near the screen corner.
        String out = play(world, "tooltip rs_experience:staff_attunedwand", "tooltip rs_experience:sceptre_shrine",
                "tooltip minecraft:stick", "tooltip rs_experience:staff_attunedwand 400 230");
        // The box's text starts at 32 8, and line 9 lies 92 px lower. Near the corner it flips left and up.
        has(out, "tooltip 32 8,", ICON + " 32 100 8x8", "tooltip 244 107,", ICON + " 244 199 8x8");
        // Splitting with limit -1 keeps trailing empty pieces, so pieces minus one counts the icon
        // draws: one for each wand tooltip.
        assertEquals(2, out.split(ICON, -1).length - 1, out);
    }
}
