// Stand-in (not the real game): Minecraft's ServerWorld.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final class_26 persistentStateManager;

    public class_3218(class_26 persistentStateManager) {
        super(false);
        this.persistentStateManager = persistentStateManager;
    }

    public class_26 method_17983() { return persistentStateManager; }

    public int method_14199(class_2394 particle, double x, double y, double z, int count,
                            double deltaX, double deltaY, double deltaZ, double speed) {
        System.out.printf("[particles] %d %s at %.2f %.2f %.2f%n", count, particle, x, y, z);
        // Returns the count, where the game returns how many players it sent the particles to.
        return count;
    }
}
