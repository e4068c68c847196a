// Stand-in (not the real game): Minecraft's ParticleTypes.
package net.minecraft;

public final class class_2398 {
    public static final class_2400 field_11207 = new class_2400(class_2960.method_60654("end_rod"));
}
