// Stand-in (not the real game): Minecraft's Identifier.
package net.minecraft;

public final class class_2960 {
    private final String namespace, path;

    private class_2960(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    public static class_2960 method_60655(String namespace, String path) {
        return new class_2960(namespace, path);
    }

    /** "ns:path"; without a namespace it is minecraft's. */
    public static class_2960 method_60654(String id) {
        // Characters are not checked, where the game throws for an invalid identifier.
        int i = id.indexOf(':');
        return i < 0 ? new class_2960("minecraft", id) : new class_2960(id.substring(0, i), id.substring(i + 1));
    }

    public String method_12836() { return namespace; }
    public String method_12832() { return path; }

    @Override public String toString() { return namespace + ":" + path; }
    @Override public boolean equals(Object o) { return o instanceof class_2960 i && toString().equals(i.toString()); }
    @Override public int hashCode() { return toString().hashCode(); }
}
