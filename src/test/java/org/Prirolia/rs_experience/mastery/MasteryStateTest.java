/*
 * Checks MasteryState's rank arithmetic for one random player: granting XP across several rank
 * costs, the top rank, deducting down to rank 0, and saving to NBT and loading back.
 */
package org.Prirolia.rs_experience.mastery;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.UUID;

import net.minecraft.class_2487;

import org.junit.jupiter.api.Test;

class MasteryStateTest {
    private final MasteryState state = new MasteryState();
    private final UUID steve = UUID.randomUUID();

    @Test void oneGrantCrossesSeveralRanksAndNothingIsGainedAtMaxRank() {
        // 260 XP pay 100 for rank 1 and 150 for rank 2 and leave 10; addXp returns true because a
        // rank was gained, and the 5 that follow gain none.
        assertTrue(state.addXp(steve, 260));
        assertEquals(2, state.get(steve).rank);
        assertEquals(10, state.get(steve).xp);
        assertFalse(state.addXp(steve, 5));

        assertTrue(state.addXp(steve, 100000));
        MasteryState.PlayerData data = state.get(steve);
        assertEquals(MasteryState.MAX_RANK, data.rank);
        // 24750 XP buy all ranks up to MAX_RANK, and the rest, 100265 - 24750 = 75515, stays as
        // XP.
        assertEquals(260 + 5 + 100000 - 24750, data.xp);
        assertFalse(state.addXp(steve, 7));
        // At MAX_RANK the 7 are refused and are not added to totalEarned.
        assertEquals(100265, data.totalEarned);
    }

    @Test void deductingDropsRanksAndStopsAtRankZeroWithTheRestUnpaid() {
        state.addXp(steve, 260);
        // deductXp returns the amount actually taken: 5 in full, then only 253 of 300 before rank
        // 0 with 0 XP, while totalEarned keeps 260.
        assertEquals(5, state.deductXp(steve, 5));
        assertEquals(2, state.get(steve).rank);
        assertEquals(253, state.deductXp(steve, 300));
        assertEquals(0, state.get(steve).rank);
        assertEquals(0, state.get(steve).xp);
        assertEquals(260, state.get(steve).totalEarned);
    }

    @Test void savedPlayersLoadAgainAndABadEntryIsSkipped() {
        state.addXp(steve, 260);
        // Writes the players compound and adds an entry whose key is not a UUID, which loading
        // must skip while keeping Steve.
        class_2487 nbt = state.method_75(new class_2487(), null);
        nbt.method_10562("players").method_10566("not-a-uuid", new class_2487());

        MasteryState loaded = MasteryState.fromNbt(nbt, null);
        MasteryState.PlayerData data = loaded.get(steve);
        assertEquals(2, data.rank);
        assertEquals(10, data.xp);
        assertEquals(260, data.totalEarned);
    }
}
