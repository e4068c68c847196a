// Stand-in (not the real game): Minecraft's ServerCommandSource: a player, or the console (player null).
package net.minecraft;

import java.util.function.Supplier;

public class class_2168 {
    private final class_3222 player;
    private final int level;

    public class_2168(class_3222 player, int level) {
        this.player = player;
        this.level = level;
    }

    public class_3222 method_44023() { return player; }

    public boolean method_9259(int level) { return this.level >= level; }

    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        System.out.println("[feedback " + (player == null ? "console" : player.name) + "] " + feedback.get().getString());
    }
}
