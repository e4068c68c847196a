/*
 * Checks WeaponConfig's lookups by item id and key, where a missing entry or a missing key gives
 * the caller's default. It also checks that a truncated weapon_properties.json leaves the config
 * empty instead of failing.
 */
package org.Prirolia.rs_experience;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.google.gson.JsonParser;

import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.slf4j.LoggerFactory;

class WeaponConfigTest {
    private static final String WAND = "rs_experience:staff_attunedwand";

    @Test void absentEntriesAndKeysGiveTheDefaultsAndABadValueThrows() {
        assertNull(WeaponConfig.getEntry("rs_experience:nothing"));
        assertEquals(3, WeaponConfig.getInt("rs_experience:nothing", "attack_damage", 3));
        assertEquals(-2.4f, WeaponConfig.getFloat(WAND, "no_such_key", -2.4f));
        assertEquals("x", WeaponConfig.getString(WAND, "no_such_key", "x"));
        // The wand's type value is text, so getInt throws instead of falling back to the default.
        assertThrows(NumberFormatException.class, () -> WeaponConfig.getInt(WAND, "type", 0));
    }

    @Test void aBrokenFileLeavesAnEmptyConfig(@TempDir Path dir) throws Exception {
        Path file = dir.resolve("data/rs_experience/weapon_properties.json");
        Files.createDirectories(file.getParent());
        Files.writeString(file, "{ \"rs_experience:staff_attunedwand\": { \"attack_damage\": ");
        URL[] path = {dir.toUri().toURL(), location(WeaponConfig.class), location(JsonParser.class), location(LoggerFactory.class)};
        // With a null parent the test's own copy of WeaponConfig is not reused, so the class is
        // loaded and initialised anew from these URLs and reads the truncated file in dir; getInt
        // must still return the default 1.
        try (URLClassLoader loader = new URLClassLoader(path, null)) {
            Class<?> config = loader.loadClass(WeaponConfig.class.getName());
            assertEquals(1, config.getMethod("getInt", String.class, String.class, int.class).invoke(null, WAND, "attack_damage", 1));
        }
    }

    /**
     * The folder or jar the class was loaded from, which puts its classes on the separate loader's
     * path.
     */
    private static URL location(Class<?> type) {
        return type.getProtectionDomain().getCodeSource().getLocation();
    }
}
