// Stand-in (not the real game): Minecraft's BlockEntity (a parameter type only).
package net.minecraft;

public class class_2586 {
}
