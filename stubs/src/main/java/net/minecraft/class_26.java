// Stand-in (not the real game): Minecraft's PersistentStateManager: one state per id, kept as data/<id>.json
// in the world folder.
package net.minecraft;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_26 {
    private final Path directory;
    private final Map<String, class_18> states = new LinkedHashMap<>();

    public class_26(Path directory) { this.directory = directory; }

    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(class_18.class_8645<T> type, String id) {
        return (T) states.computeIfAbsent(id, k -> {
            Path file = directory.resolve(id + ".json");
            if (!Files.exists(file)) return type.constructor().get();
            try {
                String json = Files.readString(file, StandardCharsets.UTF_8);
                // Passes null for the registry lookup, which the game supplies.
                return type.deserializer().apply(class_2487.fromJson(JsonParser.parseString(json).getAsJsonObject()), null);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }

    /** Writes every state that changed since it was last saved. */
    public void save() {
        states.forEach((id, state) -> {
            if (!state.isDirty()) return;
            try {
                Files.createDirectories(directory);
                // Writes plain JSON, where the game writes compressed NBT .dat files.
                Files.writeString(directory.resolve(id + ".json"), state.method_75(new class_2487(), null).toJson().toString());
                state.setDirty(false);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }
}
