/*
 * Maps entity types to the mastery XP a kill of that type grants, filled once in the static block
 * and read through getXpForEntity.
 */
package org.Prirolia.rs_experience.mastery;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1299;

public class MasteryXpSources {
    // Mastery XP granted per killed entity type
    private static final Map<class_1299<?>, Integer> MOB_XP = new HashMap<>();

    static {
        put(class_1299.field_6051, 5);
        put(class_1299.field_6137, 5);
        put(class_1299.field_6079, 5);
        put(class_1299.field_6046, 8);
        put(class_1299.field_6091, 10);
        put(class_1299.field_6050, 6);
        put(class_1299.field_6099, 12);
        put(class_1299.field_6076, 10);
        put(class_1299.field_6107, 10);
        put(class_1299.field_6116, 50);
        put(class_1299.field_6109, 15);
        put(class_1299.field_6119, 50);
        put(class_1299.field_6086, 20);
        put(class_1299.field_6085, 2);
        put(class_1299.field_6093, 2);
        put(class_1299.field_6132, 1);
        put(class_1299.field_6115, 2);
    }

    /**
     * A repeated type replaces its earlier value, so the last put for a type wins.
     */
    private static void put(class_1299<?> type, int xp) {
        MOB_XP.put(type, xp);
    }

    /**
     * Types missing from the table give 0 rather than null, so callers can add the result
     * directly.
     */
    public static int getXpForEntity(class_1299<?> type) {
        return MOB_XP.getOrDefault(type, 0);
    }
}
