// Stand-in for the game's GameRenderer: the frame's fov, and the one post-effect slot, whose effect is
// read from assets/<namespace>/post_effect/<path>.json with the shaders it names.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

public class class_757 {
    private final class_310 client;
    private class_2960 postEffect;

    class_757(class_310 client) { this.client = client; }

    /**
     * Returns the fov option as it is and ignores camera and tickProgress; the game also scales it
     * by the fov multiplier and changes it for death and for being underwater.
     */
    public float method_3196(class_4184 camera, float tickProgress, boolean changingFov) {
        return changingFov ? client.field_1690.method_41808().method_41753() : 70.0f;
    }

    private void method_62904(class_2960 id) {
        String path = "assets/" + id.namespace() + "/post_effect/" + id.path() + ".json";
        InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(path);
        if (in == null) throw new IllegalStateException("Missing post effect " + path);
        try (Reader reader = new InputStreamReader(in)) {
            for (JsonElement pass : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("passes")) {
                requireShader(pass.getAsJsonObject(), "vertex_shader", ".vsh");
                requireShader(pass.getAsJsonObject(), "fragment_shader", ".fsh");
            }
        } catch (IOException e) {
            throw new IllegalStateException("Unreadable post effect " + path, e);
        }
        postEffect = id;
    }

    private static void requireShader(JsonObject pass, String key, String extension) {
        String[] id = pass.get(key).getAsString().split(":", 2);
        String path = "assets/" + id[0] + "/shaders/" + id[1] + extension;
        if (!id[0].equals("minecraft") && Thread.currentThread().getContextClassLoader().getResource(path) == null) {
            throw new IllegalStateException("Missing shader " + path);
        }
    }

    public void method_62905() { postEffect = null; }

    public class_2960 method_62906() { return postEffect; }
}
