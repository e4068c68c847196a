// Stand-in (not the real game): Minecraft's HoeItem.
package net.minecraft;

public class class_1794 extends class_1766 {
    public class_1794(class_1832 material, class_1792.class_1793 settings) {
        super(material, settings);
    }
}
