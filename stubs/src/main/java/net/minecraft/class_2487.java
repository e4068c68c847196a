// Stand-in (not the real game): Minecraft's NbtCompound, a tree of ints and compounds, written as JSON.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class class_2487 implements class_2520 {
    private final Map<String, Object> entries = new LinkedHashMap<>();

    public void method_10569(String key, int value) { entries.put(key, value); }

    public class_2520 method_10566(String key, class_2520 element) {
        Object old = entries.put(key, element);
        return old instanceof class_2520 e ? e : null;
    }

    public int method_10550(String key) { return entries.get(key) instanceof Integer i ? i : 0; }

    public class_2487 method_10562(String key) {
        return entries.get(key) instanceof class_2487 c ? c : new class_2487();
    }

    public Set<String> method_10541() { return entries.keySet(); }

    /**
     * Not part of the game's class: this is the stub's own JSON form, which class_26 writes.
     */
    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        entries.forEach((k, v) -> {
            if (v instanceof class_2487 c) json.add(k, c.toJson());
            else json.addProperty(k, (Integer) v);
        });
        return json;
    }

    public static class_2487 fromJson(JsonObject json) {
        class_2487 nbt = new class_2487();
        for (Map.Entry<String, JsonElement> e : json.entrySet()) {
            // Any value that is not an object is read as an int.
            if (e.getValue().isJsonObject()) nbt.method_10566(e.getKey(), fromJson(e.getValue().getAsJsonObject()));
            else nbt.method_10569(e.getKey(), e.getValue().getAsInt());
        }
        return nbt;
    }
}
