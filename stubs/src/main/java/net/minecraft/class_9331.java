// Stand-in (not the real game): Minecraft's ComponentType, a data component's key.
package net.minecraft;

public final class class_9331<T> {
    private final String id;

    public class_9331(String id) { this.id = id; }

    @Override public String toString() { return id; }
}
