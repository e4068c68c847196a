/*
 * Registers one custom status effect, "disdain", as the class loads, and holds the amplifier and
 * duration constants that go with it. Calling register() only forces that loading, so it must run
 * before the effect is used.
 */
package org.Prirolia.rs_experience.mastery;

import net.minecraft.class_1291;
import net.minecraft.class_2378;
import net.minecraft.class_4081;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

import org.Prirolia.rs_experience.Rs_experience;

public class ModEffects {


    /**
     * Set during static initialisation; the holder returned by the registry is what callers use.
     */
    public static final class_6880<class_1291> DISDAIN = registerEffect(
            "disdain",
            new class_1291(class_4081.field_18272, 4853326) {
                @Override
                public boolean method_5552(int duration, int amplifier) {
                    // Returns true for every duration and amplifier, with no condition.
                    return true;
                }
            }
    );

    public static final int BLINDNESS_AMPLIFIER = 0;
    public static final int FATIGUE_AMPLIFIER = 2;
    public static final int SLOWNESS_AMPLIFIER = 1;
    public static final int DISDAIN_AMPLIFIER = 0;
    public static final int EFFECT_DURATION = 100;

    private static class_6880<class_1291> registerEffect(String name, class_1291 effect) {
        // Registered under the identifier that Rs_experience.id builds from the given name.
        return class_2378.method_47985(class_7923.field_41174, Rs_experience.id(name), effect);
    }

    public static void register() {
        // Forces class loading and static initialization
    }
}
