// Stand-in (not the real game): Minecraft's Registry, with one map-backed implementation.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public interface class_2378<T> {
    class_2960 method_10221(T value);

    /** The entry under an id, or null: the console's lookup. */
    class_6880.class_6883<T> getEntry(class_2960 id);

    class_6880.class_6883<T> add(class_2960 id, T value);

    static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
        registry.add(id, value);
        return value;
    }

    static <T> class_6880.class_6883<T> method_47985(class_2378<T> registry, class_2960 id, T value) {
        return registry.add(id, value);
    }

    class Simple<T> implements class_7922<T> {
        private final Map<class_2960, class_6880.class_6883<T>> byId = new LinkedHashMap<>();
        private final Map<T, class_2960> ids = new LinkedHashMap<>();

        @Override public class_2960 method_10221(T value) { return ids.get(value); }
        /**
         * Gives null for an unknown id, where the game's lookup gives an empty Optional.
         */
        @Override public class_6880.class_6883<T> getEntry(class_2960 id) { return byId.get(id); }

        /**
         * Registries here are never frozen, so adding works at any time, unlike the game's frozen
         * registries.
         */
        @Override public class_6880.class_6883<T> add(class_2960 id, T value) {
            if (byId.containsKey(id)) throw new IllegalStateException("Duplicate registration " + id);
            class_6880.class_6883<T> ref = new class_6880.class_6883<>(id, value);
            byId.put(id, ref);
            ids.put(value, id);
            return ref;
        }
    }
}
