// Stand-in (not the real game): Minecraft's ItemEntity, a dropped stack.
package net.minecraft;

public class class_1542 extends class_1297 {
    public final class_1799 stack;
    public int pickupDelay;

    /**
     * The velocity arguments are ignored, where the game sets them as the item's motion.
     */
    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack,
                      double velocityX, double velocityY, double velocityZ) {
        super(class_1299.ITEM, world);
        setPosition(x, y, z);
        this.stack = stack;
    }

    public void method_6982(int pickupDelay) { this.pickupDelay = pickupDelay; }
}
