// Stand-in (not the real game): Minecraft's EntityAttributes, with a player's base values.
package net.minecraft;

public final class class_5134 {
    public static final class_6880<class_1320> field_23721 = of("generic.attack_damage", 1.0);
    public static final class_6880<class_1320> field_23723 = of("generic.attack_speed", 4.0);

    private static class_6880<class_1320> of(String path, double base) {
        return new class_6880.class_6883<>(class_2960.method_60654(path), new class_1320(base));
    }
}
