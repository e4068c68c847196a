// Stand-in (not the real game): Minecraft's EntityType, with the types the mod names and the console spawns.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public final class class_1299<T> {
    /**
     * A plain map filled as the constants load; the game keeps entity types in its registry
     * instead.
     */
    public static final Map<class_2960, class_1299<?>> BY_ID = new LinkedHashMap<>();

    public static final class_1299<?> field_6051 = of("zombie", "Zombie");
    public static final class_1299<?> field_6137 = of("skeleton", "Skeleton");
    public static final class_1299<?> field_6079 = of("spider", "Spider");
    public static final class_1299<?> field_6046 = of("creeper", "Creeper");
    public static final class_1299<?> field_6091 = of("enderman", "Enderman");
    public static final class_1299<?> field_6050 = of("zombified_piglin", "Zombified Piglin");
    public static final class_1299<?> field_6099 = of("blaze", "Blaze");
    public static final class_1299<?> field_6076 = of("wither_skeleton", "Wither Skeleton");
    public static final class_1299<?> field_6107 = of("ghast", "Ghast");
    public static final class_1299<?> field_6116 = of("ender_dragon", "Ender Dragon");
    public static final class_1299<?> field_6109 = of("shulker", "Shulker");
    public static final class_1299<?> field_6119 = of("wither", "Wither");
    public static final class_1299<?> field_6086 = of("elder_guardian", "Elder Guardian");
    public static final class_1299<?> field_6085 = of("cow", "Cow");
    public static final class_1299<?> field_6093 = of("pig", "Pig");
    public static final class_1299<?> field_6132 = of("chicken", "Chicken");
    public static final class_1299<?> field_6115 = of("sheep", "Sheep");
    /** The stand-in's own names: a mob the mod does not list, players and dropped items. */
    public static final class_1299<?> BAT = of("bat", "Bat");
    public static final class_1299<?> PLAYER = of("player", "Player");
    public static final class_1299<?> ITEM = of("item", "Item");

    private final class_2960 id;
    private final String name;

    private class_1299(class_2960 id, String name) {
        this.id = id;
        this.name = name;
    }

    private static class_1299<?> of(String path, String name) {
        class_1299<?> type = new class_1299<>(class_2960.method_60654(path), name);
        BY_ID.put(type.id, type);
        return type;
    }

    /**
     * Gives literal English text, where the game gives text translated from the type's key.
     */
    public class_2561 method_5897() { return class_2561.method_43470(name); }

    @Override public String toString() { return id.toString(); }
}
