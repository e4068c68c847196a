package org.Prirolia.rs_experience;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WeaponConfig {
    private static final Logger LOGGER = LoggerFactory.getLogger(Rs_experience.MOD_ID + "|WeaponConfig");
    /**
     * Null until the first load(). After that it is never null, since reload() loads again at
     * once, so the getters use it directly.
     */
    private static JsonObject config = null;

    /**
     * Loads at most once until reload(). A missing file or a parse failure leaves an empty object,
     * so every lookup returns its default and the file is not read again.
     */
    public static void load() {
        if (config != null) return;

        try (InputStream stream = WeaponConfig.class.getClassLoader()
                    .getResourceAsStream("data/rs_experience/weapon_properties.json")) {
            if (stream != null) {
                config = JsonParser.parseReader(new InputStreamReader(stream)).getAsJsonObject();
                LOGGER.info("Loaded weapon config: " + config.size() + " entries");
            } else {
                LOGGER.warn("weapon_properties.json not found!");
                config = new JsonObject();
            }
        } catch (Exception e) {
            LOGGER.error("Failed to load weapon config", e);
            config = new JsonObject();
        }
    }

    /** Drops what was loaded and reads the file again, with the same fallbacks as load(). */
    public static void reload() {
        config = null;
        load();
    }

    /**
     * Keys are full ids such as "rs_experience:staff_attunedwand". Returns null when the id is
     * absent.
     */
    public static JsonObject getEntry(String itemId) {
        load();
        return config.has(itemId) ? config.get(itemId).getAsJsonObject() : null;
    }

    /**
     * If the key is present but its value is not numeric, Gson throws instead of returning def.
     */
    public static int getInt(String itemId, String key, int def) {
        JsonObject entry = getEntry(itemId);
        if (entry != null && entry.has(key)) {
            return entry.get(key).getAsInt();
        }
        return def;
    }

    public static float getFloat(String itemId, String key, float def) {
        JsonObject entry = getEntry(itemId);
        if (entry != null && entry.has(key)) {
            return entry.get(key).getAsFloat();
        }
        return def;
    }

    public static String getString(String itemId, String key, String def) {
        JsonObject entry = getEntry(itemId);
        if (entry != null && entry.has(key)) {
            return entry.get(key).getAsString();
        }
        return def;
    }
}
