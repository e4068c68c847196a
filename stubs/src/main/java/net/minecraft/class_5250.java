// Stand-in (not the real game): Minecraft's MutableText, plain literal text.
package net.minecraft;

public class class_5250 implements class_2561 {
    private final String text;

    class_5250(String text) { this.text = text; }

    @Override public String getString() { return text; }
    @Override public String toString() { return text; }
    @Override public boolean equals(Object o) { return o instanceof class_5250 t && text.equals(t.text); }
    @Override public int hashCode() { return text.hashCode(); }
}
