// Stand-in (not the real game): Minecraft's ArmorItem.
package net.minecraft;

public class class_1738 extends class_1792 {
    public class_1738(class_1792.class_1793 settings) {
        super(settings);
    }
}
