/*
 * Plays each server feature end to end in a child game started by StandInGame: the console script
 * joins players, grants op, runs commands and ticks, and the test matches what the game prints
 * (chat, action bar, feedback, show and entities dumps). Every test gets its own empty JUnit world
 * folder. ranksAndXpAreBackAfterARestart plays twice in the same folder to check that mastery data
 * is saved and read back. Where order matters, substrings between command prompts, or the output
 * after the last run of a command, split the output into phases.
 */
package org.Prirolia.rs_experience;

import static org.Prirolia.rs_experience.StandInGame.after;
import static org.Prirolia.rs_experience.StandInGame.has;
import static org.Prirolia.rs_experience.StandInGame.play;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The server side's jobs, each played in the stand-in game as a player would. */
class ServerJobsTest {
    @TempDir Path world;

    @Test void startRegistersTheEffectWeaponsCommandAndState() throws Exception {
        // Steve holds the rank-10 sceptre at rank 0, so the show dump lists the rank line on it.
        String out = play(world, "join Steve", "give Steve rs_experience:sceptre_shrine",
                "effect Steve rs_experience:disdain 20", "show Steve", "cmd Steve mastery");
        has(out, "R's Experience 加载完成！", "精通等级系统已就绪！", "[show] effect rs_experience:disdain",
                "[show] main hand: 1 rs_experience:sceptre_shrine [§6✦ 需要精通等级: 10]", "[chat Steve] §6║ §e✦ 精通等级: §l0");
    }

    @Test void masteryShowsThePanelToPlayersOnlyAndTheMaxRankLine() throws Exception {
        String out = play(world, "join Steve", "cmd console mastery", "cmd Steve mastery", "op Steve",
                "cmd Steve mastery aexp 10000", "cmd Steve mastery aexp 10000", "cmd Steve mastery aexp 10000", "cmd Steve mastery");
        // The console is no player, so mastery returns 0 and prints no panel; Steve at rank 0 sees
        // 0 of 100 XP.
        has(out, "> cmd console mastery\n[command] returned 0", "§7经验值: §b0 §7/ §b100", "离下一级还需: §b100 XP");
        has(after(out, "cmd Steve mastery"), "精通等级: §l30", "★ 已满级！");
    }

    @Test void aexpAwardsSeveralRanksUnlessAnOverRankItemIsHeld() throws Exception {
        // The 260 XP pay 100 for rank 1 and 150 for rank 2 and leave 10 over; once the rank-10
        // sceptre is held, the further 5 are refused.
        String out = play(world, "join Steve", "op Steve", "cmd Steve mastery aexp 260",
                "give Steve rs_experience:sceptre_shrine", "cmd Steve mastery aexp 5");
        has(out, "[actionbar Steve] §a✦ 精通经验 +260 (§c作弊指令)", "[chat Steve] §6⬆ §e精通等级提升！当前等级: §l2 §r§6⬆",
                "[actionbar Steve] §c✘ 身上有超出等级的装备，无法获得精通经验！");
        assertFalse(out.contains("精通经验 +5"), out);
    }

    @Test void dexpDropsRanksAndReportsWhatWasDeducted() throws Exception {
        // After 260 XP only 258 can be taken before rank 0 with 0 XP, so the feedback reports 258
        // against the 300 requested.
        String out = play(world, "join Steve", "op Steve", "cmd Steve mastery aexp 260", "cmd Steve mastery dexp 300", "cmd Steve mastery");
        has(out, "[feedback Steve] §c已扣除 §e258 §c精通经验 (请求: 300)");
        has(after(out, "cmd Steve mastery"), "精通等级: §l0", "经验值: §b0");
    }

    @Test void aloreNeedsAnItemAndReplacesTheRankLine() throws Exception {
        // The first alore fails on an empty hand; the stick then gets 4 and then 7, and the show
        // dump must list 7 as its only rank line.
        String out = play(world, "join Steve", "op Steve", "cmd Steve mastery alore 3", "give Steve minecraft:stick",
                "cmd Steve mastery alore 4", "cmd Steve mastery alore 7", "show Steve");
        has(out, "[feedback Steve] §c手中没有物品！", "[feedback Steve] §a已为『Stick』设置精通等级: 7",
                "[show] main hand: 1 minecraft:stick [§6✦ 需要精通等级: 7];");
    }

    /**
     * dir comes first on the class path, so the copied weapon_properties.json is read instead of
     * the build's copy.
     */
    @Test void reloadRereadsTheWeaponConfigForOperatorsOnly(@TempDir Path dir) throws Exception {
        Path config = dir.resolve("data/rs_experience/weapon_properties.json");
        Files.createDirectories(config.getParent());
        Files.copy(Path.of("src/main/resources/data/rs_experience/weapon_properties.json"), config);
        StandInGame game = new StandInGame(world, dir);
        // Waiting for the start makes sure the file is read before it is edited, so the old damage
        // of 4 shows until a reload.
        game.await("[server] started");
        Files.writeString(config, Files.readString(config).replace("\"attack_damage\": 4", "\"attack_damage\": 9"));
        // Alex is not op, so his reload fails as an unknown command; only Steve's reload rereads
        // the file.
        game.send("join Steve", "join Alex", "op Steve", "cmd Alex mastery reload", "tooltip rs_experience:staff_attunedwand",
                "cmd Steve mastery reload", "tooltip rs_experience:staff_attunedwand");
        String out = game.finish();
        int reload = out.indexOf("[feedback Steve] §a配置文件已重载");
        has(after(out, "cmd Alex mastery reload"), "[error] Unknown or incomplete command");
        // Every +4 tooltip must come before Steve's reload feedback and the +9 tooltip after it.
        assertTrue(out.indexOf("物理伤害: §c+4") > 0 && out.lastIndexOf("物理伤害: §c+4") < reload
                && reload < out.indexOf("物理伤害: §c+9"), out);
    }

    @Test void killsOfListedMobsGiveTheirXp() throws Exception {
        // A zombie kill gives 5 XP; a bat gives nothing.
        String out = play(world, "join Steve", "kill Steve zombie", "kill Steve bat", "cmd Steve mastery");
        has(out, "[actionbar Steve] §a✦ 精通经验 +5 (击杀Zombie)", "经验值: §b5 ");
        assertFalse(out.contains("击杀Bat"), out);
    }

    @Test void attackingOrMiningWithASameRankItemGivesTwoXp() throws Exception {
        // After 100 XP (rank 1) the sword set to rank 1 gives +2 for the attack and +2 for the
        // mine; 150 more lifts the player to rank 2 with 4 XP, so the last attack gives nothing
        // and exactly two grants are printed.
        String out = play(world, "join Steve", "op Steve", "cmd Steve mastery aexp 100", "give Steve minecraft:iron_sword",
                "cmd Steve mastery alore 1", "attack Steve zombie", "mine Steve", "cmd Steve mastery aexp 150", "attack Steve zombie");
        assertEquals(2, out.split("精通经验 \\+2 \\(使用同级装备\\)").length - 1, out);
    }

    @Test void overRankItemsAreSoftPenalisedByTierAndClearedForAFittingOne() throws Exception {
        // The wand needs rank 5 and the player has 0, so it is penalised; the pickaxe set to rank
        // 2 brings mining fatigue instead; the unranked stick clears both.
        String out = play(world, "join Steve", "op Steve", "give Steve rs_experience:staff_attunedwand", "tick", "show Steve",
                "leave Steve", "join Steve", "show Steve",
                "give Steve minecraft:iron_pickaxe", "cmd Steve mastery alore 2", "tick", "show Steve",
                "give Steve minecraft:stick", "tick", "show Steve");
        // The rejoin starts at the first join prompt after the leave, so the second window checks
        // that the penalty is applied again after rejoining.
        int rejoin = out.indexOf("> join Steve", out.indexOf("> leave Steve"));
        for (String wand : new String[] {out.substring(out.indexOf("> show"), rejoin),
                out.substring(rejoin, out.indexOf("> give Steve minecraft:iron_pickaxe"))}) {
            // A gap of 5 ranks halves both values: damage 1.0 becomes 0.5 and speed 4.0 becomes
            // 2.0.
            has(wand, "[show] attack damage 0.5 (base 1.0", "[show] attack speed 2.0 (base 4.0");
        }
        has(after(out, "cmd Steve mastery alore 2"), "[show] effect minecraft:mining_fatigue 0 (100 ticks)",
                "[show] attack damage 1.0 (base 1.0, modifiers [])");
        String stick = after(out, "show Steve");
        has(stick, "[show] attack speed 4.0 (base 4.0, modifiers [])");
        assertFalse(stick.contains("mining_fatigue"), stick);
    }

    @Test void attackingWithAnItemSevenRanksOverEjectsIt() throws Exception {
        // The sceptre is 10 ranks over, which is past the blocking gap of 7, so the hit is
        // cancelled and the item is thrown out with a pickup delay of 999999.
        String out = play(world, "join Steve", "give Steve rs_experience:sceptre_shrine", "attack Steve zombie", "show Steve", "entities");
        has(out, "[attack] the hit was cancelled", "[sound] minecraft:block.anvil.land", "[chat Steve] §4✘ 你被 §lShrine Sceptre §r§4「厌弃」了！",
                "[show] main hand: empty", "[show] effect minecraft:blindness 0 (220 ticks)", "[show] effect minecraft:slowness 1 (220 ticks)",
                "minecraft:item 1 rs_experience:sceptre_shrine [§6✦ 需要精通等级: 10] at 0.00 64.50 1.00, pickup delay 999999");
    }

    @Test void sneakingAndNoddingBringsTheItemBackForXp() throws Exception {
        // Mining with the sceptre starts the appease as well; sneaking with pitch 60 for 60 ticks
        // counts as the nod, and the item's return costs 10 of the 50 XP, leaving 40.
        String out = play(world, "join Steve", "op Steve", "cmd Steve mastery aexp 50", "give Steve rs_experience:sceptre_shrine",
                "mine Steve", "sneak Steve on", "look Steve 60 0", "tick 60", "show Steve", "entities", "cmd Steve mastery");
        has(out, "[mine] the break was cancelled", "[chat Steve] §a✦ 装备正在回应你的讨好……", "[particles] 1 minecraft:end_rod",
                "[chat Steve] §a✦ 装备已传送到你的背包！消耗 §e10 XP", "[show] main hand: 1 rs_experience:sceptre_shrine", "经验值: §b40 ");
        assertFalse(after(out, "entities").contains("minecraft:item"), out);
    }

    @Test void anUnappeasedItemIsDestroyedThirtySecondsAfterTheTimeout() throws Exception {
        // The bare tick after tick 299 is the 300th tick after use and brings the rejection; the
        // drop then lasts through 599 more ticks and vanishes on the 600th, thirty seconds at 20
        // ticks a second.
        String out = play(world, "join Steve", "give Steve rs_experience:sceptre_shrine", "use Steve", "tick 299", "entities",
                "tick", "tick 599", "entities", "tick", "entities");
        has(out, "[use] field_5814", "[chat Steve] §c✘ 你拒绝了装备！30秒后将彻底销毁…", "[chat Steve] §4💀 装备因无人认领而彻底消散了！");
        // Matching "> tick" followed by a line break finds the first bare tick and not tick 299,
        // so the rejection may not appear before it.
        assertFalse(out.substring(0, out.indexOf("> tick\n")).contains("拒绝"), out);
        // This window covers the 599 waiting ticks and the entities dump after them, where the
        // drop must still exist.
        String waiting = out.substring(out.indexOf("> tick 599"), out.lastIndexOf("> tick\n"));
        has(waiting, "minecraft:item");
        assertFalse(waiting.contains("无人认领"), out);
        assertFalse(after(out, "entities").contains("minecraft:item"), out);
    }

    @Test void aSecondChanceByClickingTheDropEndsAtOnceOnTheSecondRejection() throws Exception {
        StandInGame game = new StandInGame(world);
        // Turning the view by a full 360 degrees of yaw rejects the item at once.
        game.send("join Steve", "give Steve rs_experience:sceptre_shrine", "use Steve", "look Steve 0 360", "tick", "entities");
        // The second space-separated word of the first output line naming an item entity is what
        // the interact command is given.
        String drop = game.await("minecraft:item").split(" ")[1];
        // Turning from yaw 360 back to 0 is another full circle, so the second choice is a
        // rejection and the drop is destroyed at once.
        game.send("sneak Steve on", "interact Steve " + drop, "look Steve 0 0", "tick", "entities");
        String out = game.finish();
        has(out, "你拒绝了装备！30秒后将彻底销毁…", "[chat Steve] §e⟳ 装备等待你的第二次选择…", "[interact] field_5812",
                "[chat Steve] §4💀 装备因再次被拒绝而彻底消散了！");
        assertFalse(after(out, "entities").contains("minecraft:item"), out);
    }

    @Test void sneakingNearARejectedDropGivesASecondChance() throws Exception {
        // Five ticks near the dropped item without sneaking give no second chance; the tick after
        // sneaking starts gives it.
        String out = play(world, "join Steve", "give Steve rs_experience:sceptre_shrine", "use Steve", "look Steve 0 360", "tick",
                "tick 5", "sneak Steve on", "tick");
        assertFalse(out.substring(0, out.indexOf("sneak Steve on")).contains("第二次选择"), out);
        has(after(out, "tick"), "[chat Steve] §e⟳ 装备等待你的第二次选择…");
    }

    @Test void theAttunedWandInTheOffHandCancelsPenaltiesAndBlocks() throws Exception {
        // With the wand in the off hand the rank-10 sceptre attacks, mines and is used without any
        // penalty, and attack damage stays at base.
        String out = play(world, "join Steve", "give Steve rs_experience:sceptre_shrine", "give Steve rs_experience:staff_attunedwand offhand",
                "attack Steve zombie", "mine Steve", "use Steve", "tick", "show Steve");
        has(out, "[attack] the hit went through", "[mine] the block broke", "[use] field_5811",
                "[show] attack damage 1.0 (base 1.0, modifiers [])");
        assertFalse(out.contains("厌弃"), out);
    }

    @Test void ranksAndXpAreBackAfterARestart() throws Exception {
        // 265 XP leave rank 2 with 15 XP over, and the second run in the same world must read them
        // back from the saved file.
        play(world, "join Steve", "op Steve", "cmd Steve mastery aexp 265");
        has(play(world, "join Steve", "cmd Steve mastery"), "精通等级: §l2 ", "经验值: §b15 ");
        has(Files.readString(world.resolve("data/rsexperience_mastery.json")), "\"totalEarned\":265");
    }

    @Test void joiningGreetsWithTheCurrentRank() throws Exception {
        has(play(world, "join Steve"), "[chat Steve] §6✦ 欢迎回来！当前精通等级: §l0");
    }
}
