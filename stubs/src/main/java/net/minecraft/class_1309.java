// Stand-in (not the real game): Minecraft's LivingEntity: status effects, attributes, equipment.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class class_1309 extends class_1297 {
    /** Shared with the client's copy of a player, as the game syncs them. */
    protected Map<class_6880<class_1291>, class_1293> effects = new LinkedHashMap<>();
    private final Map<class_6880<class_1320>, class_1324> attributes = new LinkedHashMap<>();

    protected class_1309(class_1299<?> type, class_1937 world) {
        super(type, world);
        attributes.put(class_5134.field_23721, new class_1324(class_5134.field_23721));
        attributes.put(class_5134.field_23723, new class_1324(class_5134.field_23723));
    }

    public class_1324 method_5996(class_6880<class_1320> attribute) { return attributes.get(attribute); }

    public class_1799 method_6118(class_1304 slot) { return class_1799.field_8037; }
    public class_1799 method_5998(class_1268 hand) {
        return method_6118(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171);
    }
    public class_1799 method_6047() { return method_6118(class_1304.field_6173); }
    public class_1799 method_6079() { return method_6118(class_1304.field_6171); }

    public boolean method_6059(class_6880<class_1291> effect) { return effects.containsKey(effect); }
    public class_1293 method_6112(class_6880<class_1291> effect) { return effects.get(effect); }
    public Map<class_6880<class_1291>, class_1293> getEffects() { return effects; }

    /** A new effect replaces the one of the same type. */
    public boolean method_6092(class_1293 effect) {
        effects.put(effect.getType(), effect);
        return true;
    }

    public boolean method_6016(class_6880<class_1291> effect) { return effects.remove(effect) != null; }

    /** One server tick: every effect counts down, and those run out end. */
    public void tickEffects() {
        effects.values().removeIf(e -> !e.tickDown());
    }
}
