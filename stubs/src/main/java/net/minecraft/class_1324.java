// Stand-in (not the real game): Minecraft's EntityAttributeInstance.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_1324 {
    private final double base;
    private final Map<class_2960, class_1322> modifiers = new LinkedHashMap<>();

    public class_1324(class_6880<class_1320> attribute) {
        this.base = attribute.comp_349().fallback;
    }

    public void method_26835(class_1322 modifier) {
        if (modifiers.putIfAbsent(modifier.comp_2447(), modifier) != null) {
            throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        }
    }

    public boolean method_6200(class_2960 id) { return modifiers.remove(id) != null; }

    /** Additions to the base, then multiples of that sum, then each total multiplier in turn. */
    public double getValue() {
        double sum = base;
        for (class_1322 m : modifiers.values()) if (m.comp_2450() == class_1322.class_1323.field_6328) sum += m.comp_2449();
        double value = sum;
        for (class_1322 m : modifiers.values()) if (m.comp_2450() == class_1322.class_1323.field_6330) value += sum * m.comp_2449();
        for (class_1322 m : modifiers.values()) if (m.comp_2450() == class_1322.class_1323.field_6331) value *= 1 + m.comp_2449();
        // The result is not clamped to the attribute's range, unlike the game, which clamps it.
        return value;
    }

    @Override public String toString() { return getValue() + " (base " + base + ", modifiers " + modifiers.values() + ")"; }
}
