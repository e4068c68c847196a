// Stand-in (not the real game): Minecraft's RenderTickCounter (a parameter type only).
package net.minecraft;

public interface class_9779 {
}
