/*
 * Builds a stack of the shrine sceptre and checks that its attribute modifiers carry damage 7.0
 * and speed -2.8 from its config entry, and that MasteryRestrictions reads rank 10 from it.
 */
package org.Prirolia.rs_experience;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_9285;
import net.minecraft.class_9334;

import org.Prirolia.rs_experience.mastery.MasteryRestrictions;
import org.junit.jupiter.api.Test;

class ModItemsTest {
    @Test void theWeaponsTakeDamageSpeedAndRankFromTheirEntries() {
        class_1799 sceptre = new class_1799(ModItems.SCEPTRE_SHRINE);
        List<class_9285.Entry> modifiers = sceptre.method_57824(class_9334.ATTRIBUTE_MODIFIERS).modifiers();
        assertEquals(7.0, modifiers.get(0).modifier().comp_2449());
        assertEquals(-2.8f, (float) modifiers.get(1).modifier().comp_2449());
        assertEquals(10, MasteryRestrictions.getRequiredRank(sceptre));
    }
}
