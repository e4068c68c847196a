/*
 * Builds and registers the mod's two weapon items, whose bonus damage, attack speed and required
 * mastery rank come from WeaponConfig under the key "rs_experience:<id>" (defaults 1, -2.4 and 0).
 * The static fields run buildWeapon and register during class initialization, and that already
 * calls WeaponConfig.load() through the getters. So the config file is read before registerAll's
 * own call, which then returns at once; calling registerAll is what forces this class, and so the
 * registration, to run.
 */
package org.Prirolia.rs_experience;

import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_1829;
import net.minecraft.class_1834;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.minecraft.class_9290;
import net.minecraft.class_9334;

public class ModItems {

    /**
     * Attaches the required-rank text line to the settings as a data component; when the config
     * has no entry for the weapon, the rank shown is 0.
     */
    private static class_1792.class_1793 withLore(class_1792.class_1793 settings, int rank) {
        return settings.method_57349(
                class_9334.field_49632,
                new class_9290(List.of(
                        class_2561.method_43470("§6✦ 需要精通等级: " + rank)
                ))
        );
    }

    public static final class_1792 STAFF_ATTUNEDWAND =
            register("staff_attunedwand", buildWeapon("staff_attunedwand"));

    public static final class_1792 SCEPTRE_SHRINE =
            register("sceptre_shrine", buildWeapon("sceptre_shrine"));

    private static class_1792 buildWeapon(String id) {
        String fullId = "rs_experience:" + id;
        int bonusDmg = WeaponConfig.getInt(fullId, "attack_damage", 1);
        float speed = WeaponConfig.getFloat(fullId, "attack_speed", -2.4f);
        int rank = WeaponConfig.getInt(fullId, "mastery_rank", 0);
        return new class_1829(
                class_1834.field_8922,
                withLore(
                        new class_1792.class_1793()
                                .method_57348(class_1829.method_57394(
                                        class_1834.field_8922,
                                        bonusDmg,
                                        speed
                                )),
                        rank
                )
        );
    }

    private static class_1792 register(String id, class_1792 item) {
        return class_2378.method_10230(
                class_7923.field_41178,
                class_2960.method_60655("rs_experience", id),
                item
        );
    }

    public static void registerAll() {
        WeaponConfig.load();
    }
}
