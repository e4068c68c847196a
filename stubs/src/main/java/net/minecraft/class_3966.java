// Stand-in (not the real game): Minecraft's EntityHitResult (a parameter type only).
package net.minecraft;

public class class_3966 {
}
