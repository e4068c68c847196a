// Stand-in (not the real game): the game's part, played from a console. One command a line on standard
// input; what the game would show is printed. The launcher starts it once the mod's entrypoints have run.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1282;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_5134;
import net.minecraft.class_6880;
import net.minecraft.class_746;
import net.minecraft.class_7923;
import net.minecraft.class_9290;
import net.minecraft.class_9334;

public final class GameConsole {
    private final MinecraftServer server;
    private final class_3218 world;
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    private final Map<String, class_3222> players = new LinkedHashMap<>();
    /** Players who left, kept as the world keeps them, to come back with what they had. */
    private final Map<String, class_3222> left = new LinkedHashMap<>();
    private final class_329 hud = new class_329();
    private class_3222 local;

    private GameConsole(Path worldDir) {
        server = new MinecraftServer(worldDir);
        world = server.method_30002();
        // Listeners get null for the registry access and the environment, both of which the game
        // supplies, so a listener that reads them fails here.
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, null, null);
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(server);
        System.out.println("[server] started, world " + worldDir);
    }

    /** args[0], if given, is the world folder; ./world otherwise. */
    public static void main(String[] args) throws IOException {
        GameConsole game = new GameConsole(Path.of(args.length > 0 ? args[0] : "world"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            if (line.isBlank() || line.startsWith("#")) continue;
            System.out.println("> " + line.trim());
            try {
                game.run(line.trim().split("\\s+", 3));
            } catch (ArrayIndexOutOfBoundsException e) {
                System.out.println("[error] missing argument");
            } catch (RuntimeException e) {
                System.out.println("[error] " + e.getMessage());
            }
        }
        game.stop();
    }

    private void run(String[] w) {
        String[] a = w.length > 2 ? w[2].split("\\s+") : new String[0];
        switch (w[0]) {
            case "join" -> join(w[1]);
            case "leave" -> leave(player(w[1]));
            case "op" -> player(w[1]).permissionLevel = 4;
            case "cmd" -> command(w[1], w[2]);
            case "give" -> give(player(w[1]), a);
            case "attack" -> System.out.println("[attack] " + (AttackEntityCallback.EVENT.invoker()
                    .interact(player(w[1]), world, class_1268.field_5808, mob(a[0]), null) == class_1269.field_5811
                    ? "the hit went through" : "the hit was cancelled"));
            case "kill" -> {
                class_1309 mob = mob(a[0]);
                ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(mob, new class_1282(player(w[1])));
                System.out.println("[kill] " + mob.method_5864().method_5897().getString() + " died");
            }
            case "mine" -> {
                class_3222 p = player(w[1]);
                boolean broke = PlayerBlockBreakEvents.BEFORE.invoker()
                        .beforeBlockBreak(world, p, p.method_24515().method_10069(0, -1, 0), new class_2680(), null);
                System.out.println("[mine] " + (broke ? "the block broke" : "the break was cancelled"));
            }
            case "use" -> {
                class_1271<class_1799> r = UseItemCallback.EVENT.invoker().interact(player(w[1]), world, class_1268.field_5808);
                System.out.println("[use] " + r.method_5467() + " " + r.getValue());
            }
            case "interact" -> {
                class_1297 target = world.method_8469(Integer.parseInt(a[0]));
                if (target == null) throw new IllegalArgumentException("no entity " + a[0]);
                System.out.println("[interact] " + UseEntityCallback.EVENT.invoker()
                        .interact(player(w[1]), world, class_1268.field_5808, target, null));
            }
            case "look" -> player(w[1]).setRotation(Float.parseFloat(a[1]), Float.parseFloat(a[0]));
            case "sneak" -> player(w[1]).setSneaking(a[0].equals("on"));
            case "tp" -> player(w[1]).setPosition(Double.parseDouble(a[0]), Double.parseDouble(a[1]), Double.parseDouble(a[2]));
            case "effect" -> {
                class_6880<class_1291> effect = class_7923.field_41174.getEntry(class_2960.method_60654(a[0]));
                if (effect == null) throw new IllegalArgumentException("unknown effect " + a[0]);
                player(w[1]).method_6092(new class_1293(effect, Integer.parseInt(a[1]), 0, false, true, true));
            }
            case "tick" -> tick(w.length > 1 ? Integer.parseInt(w[1]) : 1);
            case "hud" -> {
                if (class_310.method_1551().field_1724 == null) throw new IllegalStateException("no local player");
                // HUD listeners get a null tick counter here, where the game passes a real one.
                hud.render(new class_332(), null);
            }
            case "tooltip" -> {
                if (w.length == 1 && local == null) throw new IllegalStateException("no local player");
                tooltip(w.length > 1 ? new class_1799(item(w[1])) : local.method_6047(),
                        a.length > 1 ? Integer.parseInt(a[0]) : 20, a.length > 1 ? Integer.parseInt(a[1]) : 20);
            }
            case "show" -> show(player(w[1]));
            case "entities" -> world.getEntities().forEach(e -> System.out.printf("[entity] %d %s%s at %.2f %.2f %.2f%s%n",
                    e.method_5628(), e.method_5864(), e instanceof class_1542 i ? " " + i.stack : "", e.method_23317(),
                    e.method_23318(), e.method_23321(), e instanceof class_1542 i ? ", pickup delay " + i.pickupDelay : ""));
            default -> throw new IllegalArgumentException("unknown command " + w[0]);
        }
    }

    private class_3222 player(String name) {
        class_3222 p = players.get(name);
        if (p == null) throw new IllegalArgumentException("no player " + name + " online");
        return p;
    }

    private class_1792 item(String id) {
        var entry = class_7923.field_41178.getEntry(class_2960.method_60654(id));
        if (entry == null) throw new IllegalArgumentException("unknown item " + id);
        return entry.comp_349();
    }

    private class_1309 mob(String id) {
        class_1299<?> type = class_1299.BY_ID.get(class_2960.method_60654(id));
        if (type == null) throw new IllegalArgumentException("unknown entity type " + id);
        return new class_1309(type, world) { };
    }

    private void join(String name) {
        if (players.containsKey(name)) throw new IllegalArgumentException(name + " is already online");
        class_3222 p = left.remove(name);
        if (p == null) {
            p = new class_3222(server, world, name);
            p.setPosition(0, 64, 0);
        }
        world.method_8649(p);
        server.method_3760().method_14571().add(p);
        players.put(name, p);
        if (local == null) {
            local = p;
            class_310.method_1551().field_1724 = new class_746(p);
        }
        System.out.println("[server] " + name + " joined");
        // The packet sender is null here, where the game gives JOIN listeners one to send packets
        // with.
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(new class_3244(p), null, server);
    }

    private void leave(class_3222 p) {
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(new class_3244(p), server);
        server.method_3760().method_14571().remove(p);
        players.remove(p.name);
        left.put(p.name, p);
        p.method_31472();
        if (p == local) {
            local = null;
            class_310.method_1551().field_1724 = null;
        }
        System.out.println("[server] " + p.name + " left");
    }

    private void command(String who, String line) {
        class_2168 source = who.equals("console") ? new class_2168(null, 4) : new class_2168(player(who), player(who).permissionLevel);
        try {
            System.out.println("[command] returned " + dispatcher.execute(line.startsWith("/") ? line.substring(1) : line, source));
        } catch (CommandSyntaxException e) {
            System.out.println("[error] " + e.getMessage());
        }
    }

    private void give(class_3222 p, String[] a) {
        class_1799 stack = new class_1799(item(a[0]));
        int armour = a.length > 1 ? List.of("feet", "legs", "chest", "head").indexOf(a[1]) : -1;
        if (a.length > 1 && a[1].equals("offhand")) p.method_31548().offHand = stack;
        else if (armour >= 0) p.method_31548().armor[armour] = stack;
        else p.method_31548().main[0] = stack;
    }

    private void tick(int n) {
        for (int i = 0; i < n; i++) {
            // A tick here only advances players' effects and fires END_SERVER_TICK. Unlike the
            // game, no other entity moves or counts down, so a dropped item's pickup delay stays
            // put. START_SERVER_TICK and the world tick events never fire.
            server.method_3760().method_14571().forEach(class_1309::tickEffects);
            ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(server);
        }
    }

    /** Vanilla's lines (name, lore), then the mod's callback, then the drawing. */
    private void tooltip(class_1799 stack, int mouseX, int mouseY) {
        if (stack.method_7960()) throw new IllegalArgumentException("nothing to show a tooltip for");
        // Only the name and lore make up the vanilla part here. The game would also add lines such
        // as attribute modifiers before the callback runs.
        List<class_2561> lines = new ArrayList<>(List.of(stack.method_7964()));
        class_9290 lore = stack.method_57824(class_9334.field_49632);
        if (lore != null) lines.addAll(lore.comp_2400());
        // Listeners get null for the tooltip context and type, both of which the game supplies.
        ItemTooltipCallback.EVENT.invoker().getTooltip(stack, null, null, lines);
        new class_332().method_51437(class_310.method_1551().field_1772, lines, Optional.empty(), mouseX, mouseY);
    }

    private void show(class_3222 p) {
        System.out.println("[show] main hand: " + p.method_6047() + "; off hand: " + p.method_6079());
        System.out.println("[show] inventory:" + p.method_31548() + "; armour: " + Arrays.toString(p.method_31548().armor));
        p.getEffects().values().forEach(e -> System.out.println("[show] effect " + e));
        System.out.println("[show] attack damage " + p.method_5996(class_5134.field_23721));
        System.out.println("[show] attack speed " + p.method_5996(class_5134.field_23723));
        System.out.printf("[show] at %.2f %.2f %.2f, pitch %.1f, yaw %.1f%s%n", p.method_23317(), p.method_23318(), p.method_23321(),
                p.method_36455(), p.method_36454(), p.method_5715() ? ", sneaking" : "");
    }

    private void stop() {
        new ArrayList<>(players.values()).forEach(this::leave);
        world.method_17983().save();
        System.out.println("[server] stopped, world saved");
    }
}
