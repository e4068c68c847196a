// Stand-in (not the real game): Minecraft's ClientPlayerEntity, the client's copy of the local player.
package net.minecraft;

public class class_746 extends class_1657 {
    /** Shares the server player's UUID and effects, as the game keeps them in sync. */
    public class_746(class_1657 serverPlayer) {
        super(serverPlayer.method_37908(), serverPlayer.name);
        this.uuid = serverPlayer.method_5667();
        this.effects = serverPlayer.effects;
    }
}
