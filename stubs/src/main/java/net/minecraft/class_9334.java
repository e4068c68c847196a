// Stand-in (not the real game): Minecraft's DataComponentTypes.
package net.minecraft;

public final class class_9334 {
    public static final class_9331<class_9290> field_49632 = new class_9331<>("minecraft:lore");
    /** The stand-in's own name for the attribute modifiers component. */
    public static final class_9331<class_9285> ATTRIBUTE_MODIFIERS = new class_9331<>("minecraft:attribute_modifiers");
}
