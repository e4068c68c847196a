/*
 * Keeps each player's mastery rank, XP toward the next rank and lifetime XP in a map keyed by
 * UUID, creating a zeroed entry on first lookup. Grants add XP and roll any surplus into ranks up
 * to MAX_RANK, while deductions drain the current bar and then step down whole ranks. The map is
 * written into and read back from a "players" compound keyed by UUID string. getOrCreate fetches
 * the instance stored under FILE_NAME, building it with the no-argument constructor or fromNbt.
 */
package org.Prirolia.rs_experience.mastery;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_26;
import net.minecraft.class_7225;
import net.minecraft.server.MinecraftServer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MasteryState extends class_18 {
    private static final Logger LOGGER = LoggerFactory.getLogger("rsexperience|MasteryState");
    public static final String FILE_NAME = "rsexperience_mastery";

    /**
     * Ranks run 0..MAX_RANK; once at this rank, addXp ignores grants and tryLevelUp stops.
     */
    public static final int MAX_RANK = 30;
    public static final int BASE_XP = 100;
    public static final int XP_PER_RANK = 50;

    public static final String NBT_KEY_MAIN = "rs_experience";
    public static final String NBT_KEY_RANK = "rank";

    /**
     * Concurrent map makes computeIfAbsent atomic per key, but the PlayerData ints are plain
     * fields mutated in place.
     */
    private final Map<UUID, PlayerData> players = new ConcurrentHashMap<>();

    public PlayerData get(UUID uuid) {
        return players.computeIfAbsent(uuid, k -> new PlayerData());
    }

    /**
     * XP to leave the given rank: rank 0 needs 100, rank 1 needs 150, rank 29 needs 1550.
     */
    public static int xpForNext(int rank) {
        return BASE_XP + rank * XP_PER_RANK;
    }

    /**
     * Returns true only if at least one rank was gained. At MAX_RANK the grant is dropped
     * entirely, and totalEarned does not grow either. A grant marks the state dirty so it is saved.
     */
    public boolean addXp(UUID uuid, int amount) {
        PlayerData data = get(uuid);
        if (data.rank >= MAX_RANK) {
            return false;
        }
        data.xp += amount;
        data.totalEarned += amount;
        method_80();
        // Example: rank 0 with 260 XP pays 100 to reach rank 1 with 160 XP, then 150 to reach rank
        // 2 with 10 XP.
        return tryLevelUp(data);
    }

    /**
     * Returns how much XP was actually removed; totalEarned is left untouched.
     */
    public int deductXp(UUID uuid, int amount) {
        PlayerData data = get(uuid);
        int remaining = amount;
        while (remaining > 0 && data.rank >= 0) {
            if (data.xp >= remaining) {
                data.xp -= remaining;
                remaining = 0;
            } else {
                remaining -= data.xp;
                data.xp = 0;
                // At rank 0 with an empty bar the loop stops, so the return can be less than
                // amount.
                if (data.rank <= 0) break;
                data.rank--;
                // The lost rank's bar is refilled to one short of its threshold. Example: rank 2
                // with 10 XP, deduct 50, leaves rank 1 with 149 - 40 = 109 XP and returns 50.
                data.xp = Math.max(0, xpForNext(data.rank) - 1);
            }
        }
        method_80();
        return amount - remaining;
    }

    private boolean tryLevelUp(PlayerData data) {
        boolean leveled = false;
        // Surplus XP stays in xp when MAX_RANK is reached mid-loop.
        while (data.rank < MAX_RANK && data.xp >= xpForNext(data.rank)) {
            data.xp -= xpForNext(data.rank);
            data.rank++;
            leveled = true;
        }
        return leveled;
    }

    @Override
    public class_2487 method_75(class_2487 nbt, class_7225.class_7874 registries) {
        class_2487 map = new class_2487();
        players.forEach((uuid, data) -> {
            class_2487 entry = new class_2487();
            entry.method_10569("rank", data.rank);
            entry.method_10569("xp", data.xp);
            entry.method_10569("totalEarned", data.totalEarned);
            map.method_10566(uuid.toString(), entry);
        });
        nbt.method_10566("players", map);
        return nbt;
    }

    public static MasteryState fromNbt(class_2487 nbt, class_7225.class_7874 registries) {
        MasteryState state = new MasteryState();
        class_2487 map = nbt.method_10562("players");
        // Each entry is parsed on its own, so a key that is not a valid UUID is logged and skipped
        // while the others still load.
        map.method_10541().forEach(key -> {
            try {
                class_2487 entry = map.method_10562(key);
                PlayerData data = new PlayerData();
                data.rank = entry.method_10550("rank");
                data.xp = entry.method_10550("xp");
                data.totalEarned = entry.method_10550("totalEarned");
                state.players.put(UUID.fromString(key), data);
            } catch (Exception e) {
                LOGGER.warn("Failed to parse mastery data for player {}", key, e);
            }
        });
        return state;
    }

    public static MasteryState getOrCreate(MinecraftServer server) {
        class_26 manager = server.method_30002().method_17983();
        class_18.class_8645<MasteryState> type = new class_18.class_8645<>(
            MasteryState::new,
            MasteryState::fromNbt,
            null
        );
        return manager.method_17924(type, FILE_NAME);
    }

    /**
     * Mutable holder shared by reference through get, so callers change the stored record
     * directly.
     */
    public static class PlayerData {
        public int rank = 0;
        public int xp = 0;
        public int totalEarned = 0;
    }
}
