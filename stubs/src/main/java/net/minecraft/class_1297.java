// Stand-in (not the real game): Minecraft's Entity.
package net.minecraft;

import java.util.UUID;

public abstract class class_1297 implements class_5568 {
    private static int nextId = 1;

    private final int id = nextId++;
    protected UUID uuid = UUID.randomUUID();
    private final class_1299<?> type;
    private final class_1937 world;
    private double x, y, z;
    private float yaw, pitch;
    private boolean sneaking, alive = true;

    protected class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
    }

    @Override public int method_5628() { return id; }
    @Override public UUID method_5667() { return uuid; }
    @Override public class_2338 method_24515() {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public class_1299<?> method_5864() { return type; }
    public class_1937 method_37908() { return world; }
    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
    public class_243 method_19538() { return new class_243(x, y, z); }
    public float method_36454() { return yaw; }
    public float method_36455() { return pitch; }
    public boolean method_5715() { return sneaking; }
    public boolean method_5805() { return alive; }

    /**
     * Only stores the three coordinates, while the game's setPosition also moves the entity's
     * bounding box.
     */
    public void setPosition(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public void setRotation(float yaw, float pitch) { this.yaw = yaw; this.pitch = pitch; }
    public void setSneaking(boolean sneaking) { this.sneaking = sneaking; }

    /** The unit vector the entity looks along. */
    public class_243 method_5828(float tickDelta) {
        // The tickDelta argument is ignored here, while the game uses it to interpolate pitch and
        // yaw between the previous tick and the current one.
        double p = Math.toRadians(pitch), w = -Math.toRadians(yaw);
        return new class_243(Math.sin(w) * Math.cos(p), -Math.sin(p), Math.cos(w) * Math.cos(p));
    }

    public double method_5858(class_1297 other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public void method_31472() {
        alive = false;
        world.removeEntity(this);
    }
}
