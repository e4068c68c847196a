/*
 * Registers MasteryCommand in an empty dispatcher, with null for its other two arguments, and runs
 * it for a level 0 source and a level 2 source on the same player.
 */
package org.Prirolia.rs_experience.mastery;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.nio.file.Path;

import net.minecraft.class_2168;
import net.minecraft.class_26;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

class MasteryCommandTest {
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    private final class_3222 steve = new class_3222(new MinecraftServer(Path.of("world")), new class_3218(new class_26(Path.of("data"))), "Steve");

    MasteryCommandTest() {
        MasteryCommand.register(dispatcher, null, null);
    }

    @Test void subcommandsNeedLevelTwoAndTheirNumbersInRange() throws CommandSyntaxException {
        class_2168 player = new class_2168(steve, 0), operator = new class_2168(steve, 2);
        for (String sub : new String[] {"aexp 5", "dexp 5", "alore 5", "reload"}) {
            // Each subcommand is hidden from level 0, so the dispatcher fails on it as if it did
            // not exist.
            assertThrows(CommandSyntaxException.class, () -> dispatcher.execute("mastery " + sub, player), sub);
        }
        // Amounts outside 1 to 10000, ranks outside 0 to 30 and a missing amount all fail while
        // parsing, before any command runs.
        for (String bad : new String[] {"aexp 0", "aexp 10001", "dexp 0", "dexp 10001", "alore -1", "alore 31", "aexp"}) {
            assertThrows(CommandSyntaxException.class, () -> dispatcher.execute("mastery " + bad, operator), bad);
        }
        assertEquals(1, dispatcher.execute("mastery aexp 10000", operator));
        // The bounds 10000 and 30 are accepted; alore returns 0 here for this player, while aexp
        // and reload return 1.
        assertEquals(0, dispatcher.execute("mastery alore 30", operator));
        assertEquals(1, dispatcher.execute("mastery reload", operator));
    }
}
