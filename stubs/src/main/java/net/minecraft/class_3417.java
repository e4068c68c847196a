// Stand-in (not the real game): Minecraft's SoundEvents, the five the mod plays.
package net.minecraft;

public final class class_3417 {
    public static final class_3414 field_14879 = of("entity.enderman.teleport");
    public static final class_3414 field_14833 = of("block.anvil.land");
    public static final class_3414 field_15150 = of("item.shield.block");
    public static final class_3414 field_15118 = of("entity.armor_stand.break");
    public static final class_3414 field_14567 = of("block.iron_door.open");

    private static class_3414 of(String path) {
        return new class_3414(class_2960.method_60654(path));
    }
}
