// Stand-in (not the real game): Minecraft's TooltipData (a parameter type only).
package net.minecraft;

public interface class_5632 {
}
