// Stand-in (not the real game): Minecraft's TextRenderer, every visible character 6 pixels wide.
package net.minecraft;

public class class_327 {
    public final int field_2000 = 9;

    /** § and the code after it take no room. */
    public int method_1727(String text) {
        int visible = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '§') i++;
            else visible++;
        }
        return visible * 6;
    }
}
