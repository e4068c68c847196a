// Stand-in (not the real game): Minecraft's MinecraftServer: the overworld and its players.
package net.minecraft.server;

import java.nio.file.Path;

import net.minecraft.class_26;
import net.minecraft.class_3218;
import net.minecraft.class_3324;

public class MinecraftServer {
    private final class_3218 overworld;
    private final class_3324 playerManager = new class_3324();

    public MinecraftServer(Path worldDir) {
        this.overworld = new class_3218(new class_26(worldDir.resolve("data")));
    }

    public class_3218 method_30002() { return overworld; }

    public class_3324 method_3760() { return playerManager; }
}
