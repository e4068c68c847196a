// Stand-in (not the real game): Minecraft's AttributeModifiersComponent.
package net.minecraft;

import java.util.List;

public record class_9285(List<Entry> modifiers) {
    public record Entry(class_6880<class_1320> attribute, class_1322 modifier) {
    }
}
