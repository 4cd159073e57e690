/*
 * Checks how LorsatoConfig.load treats lorsato.json in the config folder. A missing file is
 * recreated with defaults. Out-of-range values are clamped, both in memory and in the file.
 * Unparsable JSON falls back to defaults, which are written back. saved() rereads the file after
 * each load, so assertions see what load wrote.
 */
package dev.lorsato.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

import org.junit.jupiter.api.Test;

class LorsatoConfigTest {

    private static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve("lorsato.json");

    private static JsonObject saved() throws IOException {
        return JsonParser.parseString(Files.readString(FILE)).getAsJsonObject();
    }

    @Test
    void missingFileIsWrittenWithTheDefaults() throws IOException {
        Files.writeString(FILE, "{}");
        LorsatoConfig.load();
        // The first load resets the settings to their defaults. After the delete, the second load
        // finds no file and must write one.
        Files.delete(FILE);
        LorsatoConfig.load();
        assertEquals(32, saved().get("mobRenderDistance").getAsInt());
        assertTrue(saved().get("enabled").getAsBoolean());
    }

    @Test
    void handEditedValuesAreClampedAndWrittenBack() throws IOException {
        // Each number is out of range: 500 clamps to 128, zoom 1 rises to 2 and blur 9 falls to 3.
        // showFps is valid and is kept.
        Files.writeString(FILE, "{\"mobRenderDistance\": 500, \"zoomLevel\": 1, \"motionBlurLevel\": 9, \"showFps\": true}");
        LorsatoConfig.load();
        assertEquals(128, LorsatoConfig.get().mobRenderDistance);
        assertEquals(2, saved().get("zoomLevel").getAsInt());
        assertEquals(3, saved().get("motionBlurLevel").getAsInt());
        assertTrue(saved().get("showFps").getAsBoolean());
    }

    @Test
    void unreadableFileFallsBackToDefaultsAndIsRewritten() throws IOException {
        Files.writeString(FILE, "{not json");
        LorsatoConfig.load();
        // 4 is the default zoom level, both in memory and in the rewritten file.
        assertEquals(4, LorsatoConfig.get().zoomLevel);
        assertEquals(4, saved().get("zoomLevel").getAsInt());
    }
}
