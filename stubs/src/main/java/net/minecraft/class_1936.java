// Stand-in (not the real game): Minecraft's WorldAccess.
package net.minecraft;

public interface class_1936 {
    void method_8396(class_1657 source, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch);
}
