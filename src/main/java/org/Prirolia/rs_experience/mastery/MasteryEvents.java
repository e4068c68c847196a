/*
 * Enforces mastery-rank limits on held items, grants mastery XP and runs a per-player "appease"
 * sequence for items thrown out of the player's hand. The attack, block-break and use-item
 * callbacks compute a penalty tier from the player's rank and the stack. A blocked tier ejects the
 * stack as a dropped entity and starts an appease entry. Lighter tiers refresh or clear the
 * MasteryEffects modifiers. Two end-of-tick handlers share the static state: one tracks main-hand
 * changes in lastHeldItems and advances appease timers and the accept animation, and the other
 * restarts rejected entries when a sneaking player comes close to the dropped item. While state is
 * null, rank lookups fall back to 0 and the XP paths return early.
 */
package org.Prirolia.rs_experience.mastery;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.server.MinecraftServer;

/**
 * Fabric 事件回调注册中心。
 *
 * 设计思路（基于 RS3 软超限原则）：
 *
 *  物品超限分两档：
 *  - HARD_CAP (7级及以上 → TIER_BLOCKED)：入口阻止，弹出物品（返回 FAIL 或取消）。
 *  - SOFT_OVER (1~6级超限)：允许使用，攻速+效果+数值按档位惩罚（MasteryEffects 处理）。
 *
 *  入口监听的事件拦截 HARD_CAP 情形；超限但未达 HARD_CAP 的物品可正常操作，只更新属性惩罚。
 *
 *  XP 获取：
 *  - 杀怪：通过 ServerLivingEntityEvents.AFTER_DEATH + 映射表获取
 *  - 使用同级装备：攻击/挖掘时发放（grantXpForItemUse）
 */
public class MasteryEvents {

    /**
     * Shared by every handler and set by init; while it is null, handlers treat the player's rank
     * as 0, so any stack with a rank requirement counts as over the limit.
     */
    private static MasteryState state;
    /**
     * Replaced with an empty instance on every init; the appease handlers skip their work while
     * this is null.
     */
    private static AppeaseState appeaseState;

    /**
     * Must run with the live server before the restriction and XP paths can use ranks; it also
     * drops any appease entries that were in progress.
     */
    public static void init(MinecraftServer server) {
        state = MasteryState.getOrCreate(server);
        appeaseState = new AppeaseState();
    }

    public static MasteryState getState() {
        return state;
    }

    public static AppeaseState getAppeaseState() {
        return appeaseState;
    }

    /** 注册入口限制事件 */
    public static void registerRestrictions() {
        // 攻击实体
        AttackEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            // Returns early when world.field_9236 is set, so the checks below run only when it is
            // false.
            if (world.field_9236) return class_1269.field_5811;
            if (!(player instanceof class_3222 sp)) return class_1269.field_5811;
            class_1799 stack = player.method_5998(hand);
            // Looks up the attacker's stored rank, which feeds the tier calculation on the next
            // line.
            int playerRank = state != null ? state.get(player.method_5667()).rank : 0;
            // Goes through the concerto check, so holding the offhand wand turns even a blocked
            // tier into TIER_NONE.
            int tier = getTierWithConcerto(sp, playerRank, stack);
            // On a blocked tier, ejectItem empties this stack and the callback returns
            // class_1269.field_5814 instead of the class_1269.field_5811 returned on every other
            // path.
            if (tier == MasteryRestrictions.TIER_BLOCKED) {
                ejectItem(sp, stack, playerRank);
                return class_1269.field_5814;
            }
            // ★ 有惩罚时更新属性，否则清除所有惩罚属性
            if (tier != MasteryRestrictions.TIER_NONE) {
                // Light and heavy tiers refresh the penalty modifiers for this stack. TIER_NONE
                // clears them, so a usable item loses stale penalties at once rather than waiting
                // for the tick check.
                MasteryEffects.updateModifiers(sp, stack);
            } else {
                MasteryEffects.clearAllModifiers(sp);
            }
            // XP is granted only for an exact rank match, and awardXp still refuses it while any
            // equipped slot is over the player's rank.
            grantXpForItemUse(sp, stack);
            return class_1269.field_5811;
        });

        // 方块破坏（挖掘）
        PlayerBlockBreakEvents.BEFORE.register((world, player, pos, blockState, blockEntity) -> {
            // Returning true lets the break go ahead; the false return on the blocked path stops
            // it.
            if (player == null || world.field_9236) return true;
            if (!(player instanceof class_3222 sp)) return true;
            // This event passes no hand, so the stack always comes from method_6047.
            class_1799 stack = player.method_6047();
            int playerRank = state != null ? state.get(player.method_5667()).rank : 0;
            int tier = getTierWithConcerto(sp, playerRank, stack);
            if (tier == MasteryRestrictions.TIER_BLOCKED) {
                ejectItem(sp, stack, playerRank);
                return false;
            }
            // ★ 挖掘时也立即更新属性
            if (tier != MasteryRestrictions.TIER_NONE) {
                MasteryEffects.updateModifiers(sp, stack);
            } else {
                MasteryEffects.clearAllModifiers(sp);
            }
            grantXpForItemUse(sp, stack);
            return true;
        });

        // 使用物品（右键）
        UseItemCallback.EVENT.register((player, world, hand) -> {
            // Right-click changes no modifiers and grants no XP; only a blocked tier is acted on
            // here.
            if (world.field_9236) return class_1271.method_22430(player.method_5998(hand));
            if (!(player instanceof class_3222 sp)) return class_1271.method_22430(player.method_5998(hand));
            class_1799 stack = player.method_5998(hand);
            int playerRank = state != null ? state.get(player.method_5667()).rank : 0;
            int tier = getTierWithConcerto(sp, playerRank, stack);
            if (tier == MasteryRestrictions.TIER_BLOCKED) {
                ejectItem(sp, stack, playerRank);
                // Returns method_22431 on the stack that ejectItem has just emptied; every other
                // path returns method_22430.
                return class_1271.method_22431(stack);
            }
            return class_1271.method_22430(stack);
        });

        // 玩家加入服务器时，根据当前手持物品应用惩罚 Modifier
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            // Join applies modifiers only for light or heavy tiers. A blocked item stays in hand
            // until an attack, break or use ejects it.
            class_3222 player = handler.field_14140;
            class_1799 held = player.method_6047();
            int playerRank = state != null ? state.get(player.method_5667()).rank : 0;
            int tier = getTierWithConcerto(player, playerRank, held);
            // 主手物品若超限（但未被阻止），立即施加惩罚
            if (tier != MasteryRestrictions.TIER_NONE && tier != MasteryRestrictions.TIER_BLOCKED) {
                MasteryEffects.updateModifiers(player, held);
            }
            // 玩家登录时发送当前等级提示
            MasteryState.PlayerData data = state != null ? state.get(player.method_5667()) : new MasteryState.PlayerData();
            player.method_7353(class_2561.method_43470(
                    "§6✦ 欢迎回来！当前精通等级: §l" + data.rank), false);
        });

        // 玩家断开连接时，移除所有属性惩罚并清理缓存
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            // Besides clearing the modifiers, the handler drops the lastHeldItems entry. On rejoin
            // the tick handler then sees a change and recomputes penalties.
            MasteryEffects.clearAllModifiers(handler.field_14140);
            // 清理玩家的手持物品缓存
            lastHeldItems.remove(handler.field_14140.method_5667());
        });

        // 右键地面掉落物：Shift + 右键 → 检查 appeaseState 拦截重试
        UseEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            if (world.field_9236) return class_1269.field_5811;
            if (!(entity instanceof class_1542 itemEntity)) return class_1269.field_5811;
            // Only a sneaking right-click on an item entity is considered.
            if (!player.method_5715()) return class_1269.field_5811;
            if (appeaseState == null) return class_1269.field_5811;
            // 遍历所有已掉落状态的 appease 数据，找到对应实体则 restart
            for (Map.Entry<UUID, AppeaseState.AppeaseData> entry : appeaseState.getAllData().entrySet()) {
                // Scans every player's entry, not just the clicker's. The map key decides which
                // entry restarts, while the clicking player gets the effects and the message.
                AppeaseState.AppeaseData ad = entry.getValue();
                if (ad.state == AppeaseState.STATE_REJECTED && ad.droppedItemEntityId == entity.method_5628()) {
                    restartAppease((class_3222) player, entry.getKey(), ad);
                    // class_1269.field_5812 is returned after the first match, which also ends the
                    // scan.
                    return class_1269.field_5812;
                }
            }
            return class_1269.field_5811;
        });

        // 每 tick 检测潜行玩家与已掉落装备的距离是否小于 1.5 格
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // Registered apart from registerTickEvents; both end-of-tick handlers run every tick.
            if (appeaseState == null) return;
            for (class_3222 player : server.method_3760().method_14571()) {
                if (!player.method_5715()) continue;
                for (Map.Entry<UUID, AppeaseState.AppeaseData> entry : appeaseState.getAllData().entrySet()) {
                    AppeaseState.AppeaseData ad = entry.getValue();
                    if (ad.state != AppeaseState.STATE_REJECTED) continue;
                    class_1542 itemEnt = (class_1542) player.method_37908()
                            .method_8469(ad.droppedItemEntityId);
                    if (itemEnt == null || !itemEnt.method_5805()) continue;
                    double dist = player.method_5858(itemEnt);
                    // 2.25 is 1.5 × 1.5. The break limits each player to one restart per tick, and
                    // the restarted entry leaves STATE_REJECTED, so it does not match again.
                    if (dist < 2.25) { // 1.5格
                        restartAppease(player, entry.getKey(), ad);
                        break; // 只处理一个
                    }
                }
            }
        });
    }

    /** 每 tick 检查惩罚 Modifier + appease 状态推进 */
    public static void registerTickEvents() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // ★★★ 实时检测每个玩家主手物品是否改变，改变时立即应用/移除惩罚 ★★★
            for (class_3222 player : server.method_3760().method_14571()) {
                UUID uuid = player.method_5667();
                class_1799 currentHeld = player.method_6047();
                // A player with no entry yet, for example right after joining, is compared with
                // class_1799.field_8037, so any non-matching held stack counts as a change.
                class_1799 lastHeld = lastHeldItems.getOrDefault(uuid, class_1799.field_8037);

                // 物品变化时：先清所有旧属性，再按当前物品重新应用
                if (!class_1799.method_7973(currentHeld, lastHeld)) {
                    // Clearing first keeps the previous item's penalty from lingering when the new
                    // stack is TIER_NONE or TIER_BLOCKED.
                    MasteryEffects.clearAllModifiers(player);
                    int playerRank = state != null ? state.get(player.method_5667()).rank : 0;
                    int tier = getTierWithConcerto(player, playerRank, currentHeld);
                    // Blocked stacks get no modifiers here; only the attack, break and use
                    // handlers eject them.
                    if (tier != MasteryRestrictions.TIER_NONE
                            && tier != MasteryRestrictions.TIER_BLOCKED) {
                        MasteryEffects.updateModifiers(player, currentHeld);
                    }
                    // Stores a copy, so changes made later to the live held stack still show up as
                    // a difference on the next tick.
                    lastHeldItems.put(uuid, currentHeld.method_7972());
                }

                // The held-item check above still runs for every player even when appeasing is
                // unavailable.
                if (appeaseState == null) continue;

                // An appeasing entry is ticked until it resolves. A rejected entry counts down
                // through tickDestroy and is destroyed when that returns true.
                AppeaseState.AppeaseData ad = appeaseState.get(uuid);
                if (ad != null && ad.state == AppeaseState.STATE_APPEASING) {
                    int result = appeaseState.tick(uuid, player);
                    if (result == AppeaseState.STATE_ACCEPTED) { // 接受
                        // onAppeaseAccepted sets acceptTicks to 60, so the animation block below
                        // emits its first particle in this same tick.
                        onAppeaseAccepted(player, uuid, ad);
                    } else if (result == AppeaseState.STATE_REJECTED) { // 拒绝
                        onAppeaseRejected(player, uuid, ad);
                    }
                } else if (ad != null && ad.state == AppeaseState.STATE_REJECTED) {
                    // 等候超时消融
                    if (appeaseState.tickDestroy(uuid)) destroyItem(player, uuid, ad);
                }

                // ── 接受动画计时 ───────────────────────────────────
                // acceptTicks 从 60 倒计到 0，减到 0 时触发完成逻辑
                if (ad != null && ad.acceptTicks > 0) {
                    // 每 tick 在掉落物位置上方发粒子
                    class_1542 itemEnt = (class_1542) player.method_37908()
                            .method_8469(ad.droppedItemEntityId);
                    if (itemEnt != null && itemEnt.method_5805()) {
                        // 0~1 的进度，60 tick 内从地面升到 5 格高
                        float progress = 1f - ad.acceptTicks / 60f;
                        double riseY = progress * 5.0;
                        ((class_3218) player.method_37908())
                                .method_14199(
                                        class_2398.field_11207,
                                        itemEnt.method_23317(), itemEnt.method_23318() + riseY, itemEnt.method_23321(),
                                        1, 0.08, 0.05, 0.08, 0.02);
                    }

                    // The decrement comes after the particle, so particles are drawn for the
                    // values 60 down to 1 before the finish runs.
                    ad.acceptTicks--;
                    if (ad.acceptTicks <= 0) finishAppeaseAccept(player, uuid, ad);
                }
            }
        });
    }

    /** 接受动画完成：移除负面效果 + 消耗 XP + 将装备放回背包 */
    private static void finishAppeaseAccept(class_3222 player, UUID uuid, AppeaseState.AppeaseData ad) {
        // 移除 burden 效果
        player.method_6016(class_1294.field_5919);
        // Removes both effects that ejectItem and restartAppease apply.
        player.method_6016(class_1294.field_5909);
        // 消耗 XP
        MasteryState.PlayerData pData = state.get(uuid);
        // The cost is a tenth of the rank's xpForNext, with a floor of 1: 250 gives 25, and 5
        // gives 0, which is raised to 1.
        int xpCost = Math.max(1, MasteryState.xpForNext(pData.rank) / 10);
        // XP is clamped at 0; rank is not touched here.
        pData.xp = Math.max(0, pData.xp - xpCost);
        state.method_80();
        // 音效
        player.method_37908().method_8396(null, player.method_24515(),
                class_3417.field_14879,
                class_3419.field_15248, 1f, 1f);
        // 把装备放回库存，并删除掉落物实体
        class_1542 itemEntity = (class_1542) player.method_37908()
                .method_8469(ad.droppedItemEntityId);
        // The stack is returned only while the dropped entity is still alive; otherwise XP is
        // still spent and the message still sent.
        if (itemEntity != null && itemEntity.method_5805()) {
            // Hands method_7398 a copy of the stored stack, then discards the dropped entity.
            player.method_31548().method_7398(ad.itemStack.method_7972());
            itemEntity.method_31472();
        }
        player.method_7353(class_2561.method_43470("§a✦ 装备已传送到你的背包！消耗 §e" + xpCost + " XP"),
                false);
        // Removing the entry stops the tick handler from processing this player.
        appeaseState.remove(uuid);
    }

    /**
     * 玩家潜行右键掉落物或潜行靠近掉落物 1.5 格内 → 重置计时，回到讨好状态。
     */
    private static void restartAppease(class_3222 player, UUID uuid, AppeaseState.AppeaseData ad) {
        // With this flag set, the next rejection in onAppeaseRejected destroys the item at once
        // instead of waiting.
        ad.wasRejectedBefore = true;   // 之前已尝试过 → 再拒则销毁
        ad.state = AppeaseState.STATE_APPEASING;
        // The timer restarts at full length. The pitch and yaw baselines are reset to the current
        // view, so turning done before the restart does not count.
        ad.timer = AppeaseState.APPEASE_TICKS;
        ad.lastPitch = player.method_36455();
        ad.lastYaw = player.method_36454();
        ad.pitchTotal = 0f;
        ad.yawTotal = 0f;
        // 重新施加 burden 效果
        player.method_6092(new class_1293(
                class_1294.field_5919, 220, ModEffects.BLINDNESS_AMPLIFIER, false, false, true));
        // Both effects last 220 ticks, the same as at ejection.
        player.method_6092(new class_1293(
                class_1294.field_5909, 220, ModEffects.SLOWNESS_AMPLIFIER, false, false, true));
        player.method_7353(class_2561.method_43470("§e⟳ 装备等待你的第二次选择…"), false);
    }

    /** 讨好成功 → 3 秒接受动画 */
    private static void onAppeaseAccepted(class_3222 player, UUID uuid, AppeaseState.AppeaseData ad) {
        // Only field_5919 is removed now; field_5909 lasts until finishAppeaseAccept runs.
        ad.acceptTicks = 60;   // 动画倒计时从 60 开始
        player.method_6016(class_1294.field_5919);
        player.method_7353(class_2561.method_43470("§a✦ 装备正在回应你的讨好……"), false);
    }

    /** 讨好失败 → 初次拒绝（稍后销毁）或再次拒绝（立即消散） */
    private static void onAppeaseRejected(class_3222 player, UUID uuid, AppeaseState.AppeaseData ad) {
        // Both burden effects are removed and a sound plays whatever the outcome.
        player.method_6016(class_1294.field_5919);
        player.method_6016(class_1294.field_5909);
        player.method_37908().method_8396(null, player.method_24515(),
                class_3417.field_15118,
                class_3419.field_15248, 1f, 1f);
        // A first rejection only sends a message. The entry stays for tickDestroy and for the
        // sneak or right-click restart to act on.
        if (ad.wasRejectedBefore) {
            // 再次拒绝 → 立即消融
            player.method_7353(class_2561.method_43470("§4💀 装备因再次被拒绝而彻底消散了！"), false);
            destroyItem(player, uuid, ad);
        } else {
            // 初次拒绝 → 等待销毁计时
            player.method_7353(class_2561.method_43470("§c✘ 你拒绝了装备！30秒后将彻底销毁…"), false);
        }
    }

    /** 销毁装备实体，发送消息，清理状态 */
    private static void destroyItem(class_3222 player, UUID uuid, AppeaseState.AppeaseData ad) {
        // Plays 8 sounds on a radius-10 ring around the player. The casts truncate, so i=0 gives
        // offset (10,0), i=1 gives (7,7) and i=2 gives (0,10).
        for (int i = 0; i < 8; i++) {
            double angle = i * Math.PI * 2 / 8;
            class_2338 pos = player.method_24515().method_10069(
                    (int) (Math.cos(angle) * 10), 0, (int) (Math.sin(angle) * 10));
            player.method_37908().method_8396(null, pos,
                    class_3417.field_14567,
                    class_3419.field_15245, 1f, 0.5f);
        }
        class_1542 itemEntity = (class_1542) player.method_37908()
                .method_8469(ad.droppedItemEntityId);
        // Discards the entity whenever the lookup finds it, even if it is no longer alive.
        if (itemEntity != null) itemEntity.method_31472();
        player.method_7353(class_2561.method_43470("§4💀 装备因无人认领而彻底消散了！"), false);
        player.method_6016(class_1294.field_5919);
        player.method_6016(class_1294.field_5909);
        // Removing the entry ends both the rejection countdown and the restart checks.
        appeaseState.remove(uuid);
    }

    /**
     * 注册 XP 获取事件（从 MasteryXpSources 映射表读取）
     */
    public static void registerXpEvents() {
        // 杀怪行为
        ServerLivingEntityEvents.AFTER_DEATH.register((entity, damageSource) -> {
            if (state == null) return;
            // Only deaths whose method_5529 source is a class_3222 player count.
            class_1297 attacker = damageSource.method_5529();
            if (!(attacker instanceof class_3222 sp)) return;
            int xp = MasteryXpSources.getXpForEntity(entity.method_5864());
            // Entity types whose table value is 0 or negative give nothing.
            if (xp <= 0) return;
            awardXp(sp, xp, "击杀" + entity.method_5864().method_5897().getString());
        });
    }

    /**
     * 使用同级装备时获得经验
     * 每次玩家攻击或挖掘时，如果物品需求等级 == 玩家等级，给予少量 XP
     */
    private static void grantXpForItemUse(class_3222 player, class_1799 stack) {
        if (state == null) return;
        int required = MasteryRestrictions.getRequiredRank(stack);
        // Stacks with no lore requirement never give XP.
        if (required == 0) return;

        MasteryState.PlayerData data = state.get(player.method_5667());
        // Together with the next line, this gives XP only on an exact match: an item of rank 3
        // pays 2 XP to a rank-3 player and nothing to a rank-2 or rank-4 player.
        if (required > data.rank) return; // 超限不给 XP
        if (data.rank > required) return; // 低于玩家等级的装备不给 XP

        // 同级：每次攻击/挖掘给 2 XP
        awardXp(player, 2, "使用同级装备");
    }

    /** 身上有超限装备的玩家不能获得 XP */
    private static boolean isBlockedFromXp(class_3222 player) {
        int playerRank = state != null ? state.get(player.method_5667()).rank : 0;
        // Checks every class_1304 slot; any non-empty stack whose requirement is above the
        // player's rank blocks XP. hasConcerto is not consulted, so the offhand wand removes
        // penalties but not this block.
        for (class_1304 slot : class_1304.values()) {
            class_1799 stack = player.method_6118(slot);
            if (stack.method_7960()) continue;
            int required = MasteryRestrictions.getRequiredRank(stack);
            if (required > playerRank) return true;
        }
        return false;
    }

    /** 发放 XP 并处理升级消息 */
    public static void awardXp(class_3222 player, int amount, String source) {
        if (state == null) return;
        if (isBlockedFromXp(player)) {
            // Goes to the action bar, so the refusal does not fill up chat.
            player.method_7353(class_2561.method_43470("§c✘ 身上有超出等级的装备，无法获得精通经验！"), true);
            return;
        }
        MasteryState.PlayerData data = state.get(player.method_5667());
        boolean leveledUp = state.addXp(player.method_5667(), amount);
        // Rank is read after addXp, so the level-up message shows the value on data after that
        // call.
        int rank = data.rank;
        player.method_7353(class_2561.method_43470(
                "§a✦ 精通经验 +" + amount + " (" + source + ")"
        ), true); // true = actionbar
        if (leveledUp) {
            player.method_7353(class_2561.method_43470(
                    "§6⬆ §e精通等级提升！当前等级: §l" + rank + " §r§6⬆"
            ), false);
        }
    }

    /**
     * 将超限物品从玩家手中弹出为不可拾取的掉落物，
     * 施加 burden 效果并开始讨好流程
     */
    private static void ejectItem(class_3222 player, class_1799 stack, int playerRank) {
        // Weapon categories, which already include CAT_AXE, get a pitched-down sound; everything
        // else gets a different one.
        int cat = MasteryRestrictions.getItemCategory(stack);
        // 根据装备类别播放不同音效
        if (MasteryRestrictions.isWeaponCategory(cat) || cat == MasteryRestrictions.CAT_AXE) {
            player.method_37908().method_8396(null, player.method_24515(),
                    class_3417.field_14833,
                    class_3419.field_15248, 1f, 0.8f);
        } else {
            player.method_37908().method_8396(null, player.method_24515(),
                    class_3417.field_15150,
                    class_3419.field_15248, 1f, 1f);
        }
        // 准备弹出的物品拷贝，并清空原物品栈
        class_1799 ejected = stack.method_7972();
        // Sets the count to 0 on the player's own stack object, so the item leaves the hand, while
        // the copy becomes the dropped entity.
        stack.method_7939(0);
        // 在玩家视线前方生成掉落物
        class_243 lookVec = player.method_5828(1.0f);
        // Spawns one look-vector step ahead horizontally and 0.5 up; looking straight down gives a
        // point 0.5 above the player's position.
        class_243 spawnPos = player.method_19538().method_1031(lookVec.field_1352, 0.5, lookVec.field_1350);
        class_1542 itemEntity = new class_1542(
                player.method_37908(),
                spawnPos.field_1352, spawnPos.field_1351, spawnPos.field_1350,
                ejected,
                0, 0.2, 0
        );
        itemEntity.method_6982(999999); // 禁止捡拾
        player.method_37908().method_8649(itemEntity);
        // 同步到 AppeaseState，开始讨好流程
        if (appeaseState != null) {
            // startAppease must come first so the entry exists. The entity id written next is what
            // the tick and right-click handlers use to find the dropped item.
            appeaseState.startAppease(player.method_5667(), ejected, player);
            AppeaseState.AppeaseData data = appeaseState.getOrCreate(player.method_5667());
            data.droppedItemEntityId = itemEntity.method_5628();
        }
        // 附加 burden 效果 11 秒（220 tick）
        player.method_6092(new class_1293(
                class_1294.field_5919, 220, ModEffects.BLINDNESS_AMPLIFIER, false, false, true
        ));
        // Blindness and slowness amplifiers come from ModEffects; both last 220 ticks, which
        // restartAppease repeats.
        player.method_6092(new class_1293(
                class_1294.field_5909, 220, ModEffects.SLOWNESS_AMPLIFIER, false, false, true
        ));
        player.method_7353(class_2561.method_43470(
                "§4✘ 你被 §l" + ejected.method_7964().getString() + " §r§4「厌弃」了！"
        ), false);
    }

    // 跟踪每个玩家上次 tick 时的主手物品，用于检测物品变化
    private static final Map<UUID, class_1799> lastHeldItems =
            new ConcurrentHashMap<>();

    /**
     * 检测玩家副手是否持有 STAFF_ATTUNEDWAND，
     * 若有则超限惩罚完全消除（tier 降为 NONE）
     */
    private static int getTierWithConcerto(class_3222 player, int playerRank, class_1799 stack) {
        // Any positive tier, blocked included, drops to TIER_NONE while the offhand wand is held.
        // Example: rank 0 with a rank-9 item gives a gap of 9, which is blocked without the wand
        // and none with it.
        int tier = MasteryRestrictions.getPenaltyTier(playerRank, stack);
        if (tier > MasteryRestrictions.TIER_NONE && MasteryRestrictions.hasConcerto(player)) {
            return MasteryRestrictions.TIER_NONE;
        }
        return tier;
    }
}
