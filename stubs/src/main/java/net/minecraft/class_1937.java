// Stand-in (not the real game): Minecraft's World: its entities by id, sounds written as a line.
package net.minecraft;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class class_1937 implements class_1936, class_1945 {
    public final boolean field_9236;
    private final Map<Integer, class_1297> entities = new LinkedHashMap<>();

    protected class_1937(boolean isClient) {
        this.field_9236 = isClient;
    }

    public class_1297 method_8469(int id) { return entities.get(id); }

    public Collection<class_1297> getEntities() { return entities.values(); }

    /**
     * Always returns true, whereas the game can refuse a spawn.
     */
    @Override public boolean method_8649(class_1297 entity) {
        entities.put(entity.method_5628(), entity);
        return true;
    }

    void removeEntity(class_1297 entity) { entities.remove(entity.method_5628()); }

    /**
     * Prints a line instead of sending the sound to nearby players.
     */
    @Override public void method_8396(class_1657 source, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        System.out.println("[sound] " + sound + " at " + pos + " (" + category.method_14840() + ", volume " + volume + ", pitch " + pitch + ")");
    }
}
