// Stand-in (not the real game): Minecraft's PlayerEntity: name, inventory, messages.
package net.minecraft;

public abstract class class_1657 extends class_1309 {
    public final String name;
    protected final class_1661 inventory = new class_1661(this);

    protected class_1657(class_1937 world, String name) {
        super(class_1299.PLAYER, world);
        this.name = name;
    }

    public class_1661 method_31548() { return inventory; }

    @Override public class_1799 method_6118(class_1304 slot) {
        return switch (slot) {
            case field_6173 -> inventory.main[0];
            case field_6171 -> inventory.offHand;
            case field_6166, field_6172, field_6174, field_6169 -> inventory.armor[slot.ordinal() - 2];
            default -> class_1799.field_8037;
        };
    }

    /** Printed as the player would see it: in chat, or on the action bar when overlay is true. */
    public void method_7353(class_2561 message, boolean overlay) {
        System.out.println("[" + (overlay ? "actionbar" : "chat") + " " + name + "] " + message.getString());
    }
}
