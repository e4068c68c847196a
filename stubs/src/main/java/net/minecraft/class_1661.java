// Stand-in (not the real game): Minecraft's PlayerInventory: 36 main slots (slot 0 in hand), off hand, armour.
package net.minecraft;

import java.util.Arrays;

public class class_1661 {
    public final class_1799[] main = new class_1799[36];
    public final class_1799[] armor = new class_1799[4];
    public class_1799 offHand = class_1799.field_8037;
    private final class_1657 player;

    public class_1661(class_1657 player) {
        this.player = player;
        Arrays.fill(main, class_1799.field_8037);
        Arrays.fill(armor, class_1799.field_8037);
    }

    /** Into the first free main slot; dropped at the player's feet when there is none. */
    public void method_7398(class_1799 stack) {
        for (int i = 0; i < main.length; i++) {
            if (main[i].method_7960()) {
                main[i] = stack;
                return;
            }
        }
        class_1542 drop = new class_1542(player.method_37908(), player.method_23317(), player.method_23318(),
                player.method_23321(), stack, 0, 0, 0);
        player.method_37908().method_8649(drop);
    }

    @Override public String toString() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < main.length; i++) if (!main[i].method_7960()) sb.append(" [").append(i).append("] ").append(main[i]);
        return sb.length() == 0 ? " (empty)" : sb.toString();
    }
}
