// Stand-in for the game's ClientWorld, read from the JSON world file: the player and its armour, solid
// block boxes, entities, block entities, rain and particle sources.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class class_638 extends class_1937 {
    private static final class_2394 PARTICLE = new class_2394() {};
    final List<double[]> particleSources = new ArrayList<>();
    class_746 player;

    public int method_18120() { return entities.size(); }

    /**
     * The game fills its world from server packets; this world comes wholly from one JSON file. A
     * missing key or an unknown entity type makes loading fail.
     */
    static class_638 read(Path file) throws IOException {
        JsonObject json = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
        class_638 world = new class_638();
        world.raining = json.get("rain").getAsBoolean();
        JsonObject player = json.getAsJsonObject("player");
        world.player = new class_746(world, d(player, "x"), d(player, "y"), d(player, "z"));
        world.player.yaw = player.get("yaw").getAsFloat();
        world.player.pitch = player.get("pitch").getAsFloat();
        for (Map.Entry<String, JsonElement> piece : player.getAsJsonObject("armor").entrySet()) {
            JsonObject item = piece.getValue().getAsJsonObject();
            world.player.armor.put(class_1304.named(piece.getKey()),
                    new class_1799(item.get("item").getAsString(), item.get("max_damage").getAsInt(), item.get("damage").getAsInt()));
        }
        for (JsonElement element : json.getAsJsonArray("blocks")) {
            var box = element.getAsJsonArray();
            for (int x = box.get(0).getAsInt(); x <= box.get(3).getAsInt(); x++)
                for (int y = box.get(1).getAsInt(); y <= box.get(4).getAsInt(); y++)
                    for (int z = box.get(2).getAsInt(); z <= box.get(5).getAsInt(); z++) world.solid.add(List.of(x, y, z));
        }
        for (JsonElement element : json.getAsJsonArray("entities")) {
            JsonObject e = element.getAsJsonObject();
            double x = d(e, "x"), y = d(e, "y"), z = d(e, "z");
            class_1297 entity = switch (e.get("type").getAsString()) {
                case "mob" -> new class_1308(world, x, y, z);
                case "item" -> new class_1542(world, x, y, z);
                case "experience_orb" -> new class_1303(world, x, y, z);
                case "ender_dragon" -> new class_1510(world, x, y, z);
                case "wither" -> new class_1528(world, x, y, z);
                default -> throw new IllegalArgumentException("Unknown entity type " + e.get("type"));
            };
            if (e.has("name")) entity.customName = e.get("name").getAsString();
            world.entities.add(entity);
        }
        for (JsonElement element : json.getAsJsonArray("block_entities")) {
            var pos = element.getAsJsonArray();
            world.blockEntities.add(new class_2586(new class_2338(pos.get(0).getAsInt(), pos.get(1).getAsInt(), pos.get(2).getAsInt())));
        }
        for (JsonElement element : json.getAsJsonArray("particles")) {
            JsonObject p = element.getAsJsonObject();
            world.particleSources.add(new double[] {d(p, "x"), d(p, "y"), d(p, "z"), d(p, "per_tick")});
        }
        return world;
    }

    private static double d(JsonObject json, String key) { return json.get(key).getAsDouble(); }

    /**
     * Each source adds per_tick particles every tick, rounding a fraction up (2.5 gives 3). They
     * have zero velocity and one shared effect, unlike the game's random block display effects.
     */
    void tick(class_702 particles) {
        for (double[] s : particleSources) for (int i = 0; i < s[3]; i++) particles.method_3056(PARTICLE, s[0], s[1], s[2], 0, 0, 0);
    }
}
