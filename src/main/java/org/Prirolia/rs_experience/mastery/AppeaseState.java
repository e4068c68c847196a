/*
 * Tracks a timed gesture check for each player UUID. startAppease records the player's current
 * pitch and yaw and starts a 300-tick countdown. tick is then called once per tick: it adds up the
 * absolute pitch and yaw changes and moves the entry to accepted or rejected. After a rejection
 * the same timer is reset to 600 and counted down by tickDestroy. Entries sit in one concurrent
 * map and stay there until remove is called.
 */
package org.Prirolia.rs_experience.mastery;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1799;
import net.minecraft.class_3222;

/**
 * 安抚状态管理。
 * <p>
 * 玩家需要在 15 秒内完成指定动作：
 * - Shift 并低头：累计 pitch 变化达到 60 度 → 接受
 * - 转头：累计 yaw 变化达到 360 度 → 拒绝，进入毁灭倒计时
 * - 超时未完成：拒绝，进入毁灭倒计时
 */
public class AppeaseState {

    /** 安抚阶段 */
    public static final int STATE_IDLE = 0;          // 空闲
    public static final int STATE_APPEASING = 1;     // 安抚中
    public static final int STATE_ACCEPTED = 2;      // 已接受
    public static final int STATE_REJECTED = 3;      // 已拒绝，倒计时毁灭

    /** 安抚总时长（tick） */
    public static final int APPEASE_TICKS = 300; // 15 秒

    /** 毁灭阶段持续时长（tick） */
    public static final int DESTROY_DELAY_TICKS = 600; // 30 秒

    /** 低头阈值（度） */
    public static final float PITCH_THRESHOLD = 60.0f;

    /** 转头阈值（度） */
    public static final float YAW_THRESHOLD = 360.0f;

    /** 每个玩家独立的安抚数据 */
    private final Map<UUID, AppeaseData> players = new ConcurrentHashMap<>();

    public AppeaseData getOrCreate(UUID uuid) {
        // computeIfAbsent on the concurrent map yields a single entry per UUID, even when two
        // threads race to create it.
        return players.computeIfAbsent(uuid, k -> new AppeaseData());
    }

    public AppeaseData get(UUID uuid) {
        return players.get(uuid);
    }

    public void remove(UUID uuid) {
        players.remove(uuid);
    }

    public Map<UUID, AppeaseData> getAllData() {
        // Returns the live map itself, so any removal or edit made through it changes this state
        // directly.
        return players;
    }

    /** 单个玩家的安抚数据 */
    public static class AppeaseData {
        public int state = STATE_IDLE;

        /** 触发安抚的物品（服务端记录） */
        public class_1799 itemStack = class_1799.field_8037;

        /**
         * This one counter serves two stages: it holds the ticks left to appease while APPEASING,
         * and the ticks left before destruction once REJECTED.
         */
        public int timer = 0;
        public int acceptTicks = 0;

        /** 上一 tick 的 pitch */
        public float lastPitch = 0;
        /** 上一 tick 的 yaw */
        public float lastYaw = 0;
        /**
         * Both totals add up absolute per-tick changes, so direction does not matter: nodding down
         * 30 degrees and back up 30 gives 60.
         */
        public float pitchTotal = 0;
        public float yawTotal = 0;

        /** 掉落物实体 ID */
        public int droppedItemEntityId = -1;
        /** 是否曾被拒绝 */
        public boolean wasRejectedBefore = false;
    }

    /**
     * 开始安抚流程。
     */
    public void startAppease(UUID uuid, class_1799 stack, class_3222 player) {
        AppeaseData data = getOrCreate(uuid);
        data.state = STATE_APPEASING;
        data.itemStack = stack.method_7972();
        data.timer = APPEASE_TICKS;

        // 初始化追踪数据
        data.lastPitch = player.method_36455();
        data.lastYaw = player.method_36454();
        data.pitchTotal = 0;
        data.yawTotal = 0;
    }

    /**
     * 每 tick 更新安抚状态。
     * 更新玩家追踪的 pitch/yaw 并检查终止条件。
     *
     * @param uuid   玩家 UUID
     * @param player 玩家实体
     * @return 当前状态，仍在安抚中返回 -1
     */
    public int tick(UUID uuid, class_3222 player) {
        AppeaseData data = get(uuid);
        // A missing entry returns -1, which is the same value as still appeasing.
        if (data == null) return -1;

        // Once an entry is accepted or rejected, tracking stops and its state is returned
        // unchanged.
        if (data.state != STATE_APPEASING) return data.state;

        // 追踪 pitch 和 yaw 变化
        float currentPitch = player.method_36455();
        float currentYaw = player.method_36454();
        float pitchDelta = currentPitch - data.lastPitch;
        float yawDelta = currentYaw - data.lastYaw;

        data.pitchTotal += Math.abs(pitchDelta);
        data.yawTotal += Math.abs(yawDelta);

        data.lastPitch = currentPitch;
        data.lastYaw = currentYaw;

        // 检查成功条件
        boolean success = false;
        // Pitch can pile up before the player sneaks, so the first sneaking tick with a total of
        // 60 or more accepts. Acceptance is checked before the yaw rule, so it wins when both hold
        // in the same tick.
        if (player.method_5715() && data.pitchTotal >= PITCH_THRESHOLD) {
            // Shift + 低头：接受
            success = true;
        } else if (data.yawTotal >= YAW_THRESHOLD) {
            // 转满一圈：拒绝，进入毁灭阶段
            data.state = STATE_REJECTED;
            data.timer = DESTROY_DELAY_TICKS;
            return data.state;
        }

        if (success) {
            data.state = STATE_ACCEPTED;
            return data.state;
        }

        // 超时：毁灭
        data.timer--;
        if (data.timer <= 0) {
            data.state = STATE_REJECTED;
            data.timer = DESTROY_DELAY_TICKS;
            return data.state;
        }

        return -1; // 仍在安抚中
    }

    /**
     * 毁灭倒计时，每 tick 调用；倒计时结束或不处于拒绝状态时返回 true。
     */
    public boolean tickDestroy(UUID uuid) {
        AppeaseData data = get(uuid);
        if (data == null) return true;
        // A missing entry, or one that is not rejected, counts as finished.
        if (data.state != STATE_REJECTED) return true;

        data.timer--;
        // The timer starts at 600 after rejection, so the 600th call returns true.
        return data.timer <= 0;
    }
}
