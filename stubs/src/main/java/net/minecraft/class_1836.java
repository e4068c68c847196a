// Stand-in (not the real game): Minecraft's TooltipType (a parameter type only).
package net.minecraft;

public interface class_1836 {
}
