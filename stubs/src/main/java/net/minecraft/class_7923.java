// Stand-in (not the real game): Minecraft's Registries, with the few vanilla items a player can be given.
package net.minecraft;

public final class class_7923 {
    public static final class_7922<class_1792> field_41178 = new class_2378.Simple<>();
    public static final class_2378<class_1291> field_41174 = new class_2378.Simple<>();

    static {
        item("iron_sword", new class_1829(class_1834.field_8923, new class_1792.class_1793()
                .method_57348(class_1829.method_57394(class_1834.field_8923, 3, -2.4f))));
        item("iron_pickaxe", new class_1810(class_1834.field_8923, new class_1792.class_1793()));
        item("iron_axe", new class_1743(class_1834.field_8923, new class_1792.class_1793()));
        item("iron_shovel", new class_1821(class_1834.field_8923, new class_1792.class_1793()));
        item("iron_hoe", new class_1794(class_1834.field_8923, new class_1792.class_1793()));
        item("bow", new class_1811(new class_1792.class_1793()));
        item("trident", new class_1835(new class_1792.class_1793()));
        item("iron_chestplate", new class_1738(new class_1792.class_1793()));
        item("stick", new class_1792(new class_1792.class_1793()));
        class_1294.field_5903.comp_349(); // registers the vanilla effects
    }

    private static void item(String path, class_1792 item) {
        class_2378.method_10230(field_41178, class_2960.method_60654(path), item);
    }
}
