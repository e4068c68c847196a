// Stand-in (not the real game): Minecraft's NbtElement.
package net.minecraft;

public interface class_2520 {
}
