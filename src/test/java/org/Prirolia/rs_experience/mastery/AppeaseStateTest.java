/*
 * Drives AppeaseState tick by tick for one player whose appease is started with an empty stack
 * before each test. tick returns -1 while the choice is still open and STATE_ACCEPTED or
 * STATE_REJECTED once it is made; after a rejection, tickDestroy counts down the destroy delay.
 */
package org.Prirolia.rs_experience.mastery;

import static org.Prirolia.rs_experience.mastery.AppeaseState.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.UUID;

import net.minecraft.class_1799;
import net.minecraft.class_26;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class AppeaseStateTest {
    private final AppeaseState appease = new AppeaseState();
    private final class_3222 player = new class_3222(new MinecraftServer(Path.of("world")), new class_3218(new class_26(Path.of("data"))), "Steve");
    private final UUID id = player.method_5667();

    @BeforeEach void start() {
        appease.startAppease(id, class_1799.field_8037, player);
    }

    @Test void noddingAcceptsOnlyWhileSneaking() {
        // The pitch swings to 30 and back while the player stands, which alone gives -1; the first
        // tick with sneaking on then accepts, so a nod made before sneaking still counts.
        player.setRotation(0, 30);
        assertEquals(-1, appease.tick(id, player));
        player.setRotation(0, 0);
        assertEquals(-1, appease.tick(id, player));
        player.setSneaking(true);
        assertEquals(STATE_ACCEPTED, appease.tick(id, player));
    }

    @Test void turningAFullCircleRejectsAndStartsTheDestroyCountdown() {
        // Yaw 359 is one degree short of a full circle, and 360 rejects.
        player.setRotation(359, 0);
        assertEquals(-1, appease.tick(id, player));
        player.setRotation(360, 0);
        assertEquals(STATE_REJECTED, appease.tick(id, player));
        // tickDestroy returns true only on its DESTROY_DELAY_TICKS-th call after the rejection.
        for (int i = 1; i < DESTROY_DELAY_TICKS; i++) assertFalse(appease.tickDestroy(id));
        assertTrue(appease.tickDestroy(id));
    }

    @Test void runningOutOfTimeRejects() {
        // Without movement the rejection comes on the APPEASE_TICKS-th tick, and the entry's timer
        // then holds the destroy delay.
        for (int i = 1; i < APPEASE_TICKS; i++) assertEquals(-1, appease.tick(id, player));
        assertEquals(STATE_REJECTED, appease.tick(id, player));
        assertEquals(DESTROY_DELAY_TICKS, appease.get(id).timer);
    }
}
