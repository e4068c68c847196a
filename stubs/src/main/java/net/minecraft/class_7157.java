// Stand-in (not the real game): Minecraft's CommandRegistryAccess (a parameter type only).
package net.minecraft;

public class class_7157 {
}
