// Stand-in (not the real game): Minecraft's SwordItem.
package net.minecraft;

import java.util.List;

public class class_1829 extends class_1831 {
    public class_1829(class_1832 material, class_1792.class_1793 settings) {
        super(material, settings);
    }

    /** Bonus damage: the sword's plus the material's; the speed is added to the player's base 4. */
    public static class_9285 method_57394(class_1832 material, int baseAttackDamage, float attackSpeed) {
        return new class_9285(List.of(
                new class_9285.Entry(class_5134.field_23721, new class_1322(class_2960.method_60654("base_attack_damage"),
                        baseAttackDamage + material.attackDamage(), class_1322.class_1323.field_6328)),
                new class_9285.Entry(class_5134.field_23723, new class_1322(class_2960.method_60654("base_attack_speed"),
                        attackSpeed, class_1322.class_1323.field_6328))));
    }
}
