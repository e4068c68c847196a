// Stand-in (not the real game): Minecraft's ParticleEffect.
package net.minecraft;

public interface class_2394 {
}
