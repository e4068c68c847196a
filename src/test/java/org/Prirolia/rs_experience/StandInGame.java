package org.Prirolia.rs_experience;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/**
 * The stand-in game in a child JVM, started as the README says: the launcher loads the mod and applies its
 * mixins, and the console reads the script.
 */
public final class StandInGame {
    private final Process process;
    private final Writer in;
    private final BufferedReader out;
    private final StringBuilder printed = new StringBuilder();

    /** Folders in firstOnClassPath come before the build's own, so their resources win. */
    public StandInGame(Path world, Path... firstOnClassPath) throws IOException {
        String classPath = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
        for (Path folder : firstOnClassPath) classPath = folder + File.pathSeparator + classPath;
        process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-Dfile.encoding=UTF-8", "-cp", classPath, "net.fabricmc.loader.launch.Launcher", world.toString())
                .redirectErrorStream(true).start();
        // A game that hangs is ended, so that the test fails instead of waiting for ever.
        CompletableFuture.runAsync(process::destroy, CompletableFuture.delayedExecutor(2, TimeUnit.MINUTES));
        in = new OutputStreamWriter(process.getOutputStream(), UTF_8);
        out = new BufferedReader(new InputStreamReader(process.getInputStream(), UTF_8));
    }

    public void send(String... lines) throws IOException {
        for (String line : lines) in.write(line + "\n");
        in.flush();
    }

    /** Reads up to and including the first line holding the marker, and returns that line. */
    public String await(String marker) throws IOException {
        for (String line; (line = out.readLine()) != null; ) {
            printed.append(line).append('\n');
            if (line.contains(marker)) return line;
        }
        throw new AssertionError("never printed " + marker + ":\n" + printed);
    }

    /** Stops the game and returns all it printed. */
    public String finish() throws Exception {
        send("stop");
        in.close();
        for (String line; (line = out.readLine()) != null; ) printed.append(line).append('\n');
        assertEquals(0, process.waitFor(), printed::toString);
        return printed.toString();
    }

    public static String play(Path world, String... lines) throws Exception {
        StandInGame game = new StandInGame(world);
        game.send(lines);
        return game.finish();
    }

    public static void has(String printed, String... expected) {
        for (String e : expected) assertTrue(printed.contains(e), () -> "expected " + e + " in:\n" + printed);
    }

    /** What the last run of the command printed. */
    public static String after(String printed, String command) {
        return printed.substring(printed.lastIndexOf("> " + command));
    }
}
