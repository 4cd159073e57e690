// Stand-in for the game's Text: a translation key and its arguments, or a literal, read through the
// en_us.json files of the class path.
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.loader.impl.launch.LoaderAgent;

public final class class_2561 {
    private static final Map<String, String> LANGUAGE = new HashMap<>();
    private final String key;
    private final Object[] args;

    private class_2561(String key, Object[] args) {
        this.key = key;
        this.args = args;
    }

    public static class_2561 method_43471(String key) { return new class_2561(key, new Object[0]); }

    public static class_2561 method_43469(String key, Object... args) { return new class_2561(key, args); }

    public static class_2561 method_43470(String literal) { return new class_2561(literal, null); }

    static void loadLanguage() throws IOException {
        List<String> namespaces = new ArrayList<>(List.of("minecraft"));
        for (JsonObject mod : LoaderAgent.mods()) namespaces.add(mod.get("id").getAsString());
        for (String namespace : namespaces) {
            for (URL url : Collections.list(ClassLoader.getSystemResources("assets/" + namespace + "/lang/en_us.json"))) {
                try (Reader reader = new InputStreamReader(url.openStream())) {
                    for (var entry : new Gson().fromJson(reader, JsonObject.class).entrySet()) {
                        LANGUAGE.put(entry.getKey(), entry.getValue().getAsString());
                    }
                }
            }
        }
    }

    @Override
    public String toString() {
        // Resolves through String.format in toString, while the game resolves through getString
        // and takes only %s-style placeholders. As in the game, an unknown key prints itself.
        return args == null ? key : String.format(LANGUAGE.getOrDefault(key, key), args);
    }
}
