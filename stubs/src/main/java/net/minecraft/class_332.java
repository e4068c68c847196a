// Stand-in (not the real game): Minecraft's DrawContext, each call written as a line.
package net.minecraft;

import java.util.List;
import java.util.Optional;

public class class_332 {
    private static void draw(String what) { System.out.println("[draw] " + what); }

    /**
     * Corners print as passed, but the game reorders each pair before drawing, so either corner
     * may come first.
     */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        draw(String.format("fill %d %d %d %d #%08X", x1, y1, x2, y2, color));
    }

    public int method_51433(class_327 renderer, String text, int x, int y, int color, boolean shadow) {
        // The shadow flag is ignored here, while the game draws a text shadow when it is true.
        draw(String.format("text \"%s\" %d %d #%06X", text, x, y, color));
        return x + renderer.method_1727(text);
    }

    public int method_51439(class_327 renderer, class_2561 text, int x, int y, int color, boolean shadow) {
        return method_51433(renderer, text.getString(), x, y, color, shadow);
    }

    public void method_25290(class_2960 texture, int x, int y, float u, float v, int width, int height,
                             int textureWidth, int textureHeight) {
        draw(String.format("texture %s %d %d %dx%d", texture, x, y, width, height));
    }

    /** Drawn where the game draws it: 12 px right of and above the mouse, moved back onto the screen. */
    public void method_51437(class_327 renderer, List<class_2561> text, Optional<class_5632> data, int x, int y) {
        class_1041 window = class_310.method_1551().method_22683();
        int width = text.stream().mapToInt(t -> renderer.method_1727(t.getString())).max().orElse(0);
        int height = text.size() == 1 ? 8 : text.size() * 10;
        int left = x + 12 + width > window.method_4486() ? Math.max(x - 12 - width, 4) : x + 12;
        int top = Math.min(y - 12, window.method_4502() - height - 3);
        draw("tooltip " + left + " " + top + ", lines 10 px apart and 2 more under the first");
        for (int i = 0; i < text.size(); i++) draw("  line " + i + ": " + text.get(i).getString());
    }
}
