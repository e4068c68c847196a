// Stand-in (not the real game): Minecraft's StatusEffects, the four the mod uses.
package net.minecraft;

public final class class_1294 {
    public static final class_6880<class_1291> field_5909 = register("slowness", class_4081.field_18272, 0x5A6C81);
    public static final class_6880<class_1291> field_5901 = register("mining_fatigue", class_4081.field_18272, 0x4A4217);
    public static final class_6880<class_1291> field_5919 = register("blindness", class_4081.field_18272, 0x1F1F23);
    public static final class_6880<class_1291> field_5903 = register("hunger", class_4081.field_18272, 0x587653);

    private static class_6880<class_1291> register(String path, class_4081 category, int color) {
        return class_2378.method_47985(class_7923.field_41174, class_2960.method_60654(path), new class_1291(category, color));
    }
}
