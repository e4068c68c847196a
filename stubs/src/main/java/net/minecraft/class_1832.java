// Stand-in (not the real game): Minecraft's ToolMaterial.
package net.minecraft;

public interface class_1832 {
    /** Bonus attack damage of tools of this material. */
    float attackDamage();
}
