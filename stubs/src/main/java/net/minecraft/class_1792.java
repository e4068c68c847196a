// Stand-in (not the real game): Minecraft's Item, with its Settings and TooltipContext.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_1792 {
    /** Default components, copied into every new stack of this item. */
    final Map<class_9331<?>, Object> components;

    public class_1792(class_1793 settings) {
        this.components = settings.components;
    }

    /** "item.namespace.path", as the lang files key it. */
    public String getTranslationKey() {
        class_2960 id = class_7923.field_41178.method_10221(this);
        return "item." + id.method_12836() + "." + id.method_12832();
    }

    public static class class_1793 {
        final Map<class_9331<?>, Object> components = new LinkedHashMap<>();

        public <T> class_1793 method_57349(class_9331<T> type, T value) {
            components.put(type, value);
            return this;
        }

        public class_1793 method_57348(class_9285 modifiers) {
            return method_57349(class_9334.ATTRIBUTE_MODIFIERS, modifiers);
        }
    }

    public interface class_9635 {
    }
}
