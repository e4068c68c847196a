// Stand-in (not the real game): Minecraft's RegistryEntry.
package net.minecraft;

public interface class_6880<T> {
    T comp_349();

    /** RegistryEntry.Reference: a registered value under its id. */
    final class class_6883<T> implements class_6880<T> {
        public final class_2960 id;
        private final T value;

        public class_6883(class_2960 id, T value) { this.id = id; this.value = value; }
        @Override public T comp_349() { return value; }
        @Override public String toString() { return id.toString(); }
    }
}
