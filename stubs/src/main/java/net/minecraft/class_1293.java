// Stand-in (not the real game): Minecraft's StatusEffectInstance.
package net.minecraft;

public class class_1293 {
    private final class_6880<class_1291> type;
    private int duration;
    private final int amplifier;

    public class_1293(class_6880<class_1291> type, int duration, int amplifier,
                      boolean ambient, boolean showParticles, boolean showIcon) {
        this.type = type;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public int method_5584() { return duration; }
    public class_6880<class_1291> getType() { return type; }

    /** One tick less; false once it has run out. */
    boolean tickDown() { return --duration > 0; }

    @Override public String toString() { return type + " " + amplifier + " (" + duration + " ticks)"; }
}
