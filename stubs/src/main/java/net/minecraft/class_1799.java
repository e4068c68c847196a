// Stand-in (not the real game): Minecraft's ItemStack.
package net.minecraft;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class class_1799 implements class_9322 {
    public static final class_1799 field_8037 = new class_1799(null, 0);
    private static final Map<String, JsonObject> LANG = new HashMap<>();

    private final class_1792 item;
    private int count;
    private final Map<class_9331<?>, Object> components;

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
        this.components = new LinkedHashMap<>(item == null ? Map.of() : item.components);
    }

    public class_1799(class_1792 item) { this(item, 1); }

    /**
     * Here only a null item or a count of zero or less is empty, while the game also treats air as
     * empty.
     */
    public boolean method_7960() { return item == null || count <= 0; }
    public class_1792 method_7909() { return method_7960() ? null : item; }
    public void method_7939(int count) { this.count = count; }
    public boolean method_31574(class_1792 item) { return method_7909() == item; }

    /**
     * Copying an empty stack makes a new empty stack, where the game returns the shared empty
     * stack.
     */
    public class_1799 method_7972() {
        class_1799 copy = new class_1799(item, count);
        copy.components.clear();
        copy.components.putAll(components);
        return copy;
    }

    @SuppressWarnings("unchecked")
    @Override public <T> T method_57824(class_9331<? extends T> type) { return (T) components.get(type); }

    @SuppressWarnings("unchecked")
    public <T> T method_57379(class_9331<? super T> type, T value) { return (T) components.put(type, value); }

    public static boolean method_7973(class_1799 left, class_1799 right) {
        if (left.method_7960() || right.method_7960()) return left.method_7960() && right.method_7960();
        return left.item == right.item && left.count == right.count && left.components.equals(right.components);
    }

    /** The item's name from the en_us lang file of its namespace; the translation key where there is none. */
    public class_2561 method_7964() {
        // The game gives translatable text from the key, while this stub reads the namespace's
        // en_us file itself and returns a literal string.
        if (method_7960()) return class_2561.method_43470("Air");
        String key = item.getTranslationKey();
        String ns = key.split("\\.")[1];
        JsonObject lang = LANG.computeIfAbsent(ns, n -> {
            try (InputStream in = class_1799.class.getClassLoader().getResourceAsStream("assets/" + n + "/lang/en_us.json")) {
                return in == null ? new JsonObject()
                        : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (Exception e) {
                return new JsonObject();
            }
        });
        return class_2561.method_43470(lang.has(key) ? lang.get(key).getAsString() : key);
    }

    @Override public String toString() {
        class_9290 lore = method_57824(class_9334.field_49632);
        return method_7960() ? "empty" : count + " " + class_7923.field_41178.method_10221(item) + (lore == null ? "" : " " + lore.comp_2400());
    }
}
