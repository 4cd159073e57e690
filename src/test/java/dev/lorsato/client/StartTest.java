/*
 * Starts a client and checks what the mod sets up at launch: the hint in the log, its two key
 * bindings, F8 opening the settings screen, and the HUD widgets drawn in a frame.
 * frameWithEveryHudWidget turns on every widget and holds W. It makes GLFW report the left mouse
 * button as pressed, renders once and returns the host's list of draw calls.
 */
package dev.lorsato.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.lorsato.client.gui.LorsatoSettingsScreen;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;
import org.mockito.MockedStatic;
import org.mockito.Mockito;

class StartTest {

    private class_310 mc;

    @BeforeEach
    void start() throws Exception {
        mc = class_310.start(0, Path.of(System.getProperty("world")));
        Files.writeString(FabricLoader.getInstance().getConfigDir().resolve("lorsato.json"), "{}");
        LorsatoConfig.load();
    }

    @Test
    void loadingLogsTheHintAndRegistersBothKeysInTheirCategory() throws Exception {
        assertTrue(Files.readString(Path.of("latest.log")).contains("Press F8 in-game to open the settings."));
        // Each binding is listed in registration order as its translation key, default GLFW key
        // code and category id; both share lorsato:main.
        assertEquals(List.of("key.lorsato.open_settings " + GLFW.GLFW_KEY_F8 + " lorsato:main", "key.lorsato.zoom " + GLFW.GLFW_KEY_C + " lorsato:main"),
                KeyBindingHelper.REGISTERED.stream().map(k -> k.translationKey + " " + k.code + " " + k.category.id()).toList());
    }

    @Test
    void f8OpensTheSettingsScreenOnTheNextTick() {
        mc.onKey(GLFW.GLFW_KEY_F8, GLFW.GLFW_PRESS);
        mc.onKey(GLFW.GLFW_KEY_F8, GLFW.GLFW_RELEASE);
        // The key event alone opens nothing; the press is acted on only in the next tick.
        assertNull(mc.field_1755);
        mc.tick();
        assertInstanceOf(LorsatoSettingsScreen.class, mc.field_1755);
    }

    private List<String> frameWithEveryHudWidget(boolean enabled) {
        LorsatoConfig cfg = LorsatoConfig.get();
        cfg.enabled = enabled;
        cfg.showFps = cfg.showCoords = cfg.cpsCounter = cfg.keystrokes = cfg.performanceHud = cfg.armorHud = true;
        mc.onKey(GLFW.GLFW_KEY_W, GLFW.GLFW_PRESS);
        // While the static mock is open, glfwGetMouseButton reports the left button as pressed.
        // Unstubbed calls return 0, which is GLFW_RELEASE, so the CPS text reads 1 | 0.
        try (MockedStatic<GLFW> glfw = Mockito.mockStatic(GLFW.class)) {
            glfw.when(() -> GLFW.glfwGetMouseButton(0, GLFW.GLFW_MOUSE_BUTTON_LEFT)).thenReturn(GLFW.GLFW_PRESS);
            mc.render(0);
        } finally {
            // Released in finally, so W is not left held if rendering throws.
            mc.onKey(GLFW.GLFW_KEY_W, GLFW.GLFW_RELEASE);
        }
        return mc.lastFrame.drawn;
    }

    @Test
    void hudDrawsEveryWidgetThatIsOn() {
        List<String> drawn = frameWithEveryHudWidget(true);
        // ArmorHud puts the text at the right edge minus its width and the item 18 pixels further
        // left, so the helmet's item at 600 sits 18 left of its text at 618. Rows are 18 apart
        // (284, 302, 320) and the text is 4 lower. The column starts at 360 - 4 - 4 * 18 = 284,
        // counting all four slots even though one is empty.
        assertTrue(drawn.containsAll(List.of(
                "text \"0 fps\" at 4,4 #FFFFFFFF",
                "text \"XYZ 0 64 0  facing south\" at 4,14 #FFFFFFFF",
                "text \"1 | 0 CPS\" at 4,24 #FFFFFFFF",
                "fill 26,268 to 40,282 #C0FFFFFF",
                "fill 10,284 to 24,298 #80202020",
                "text \"FPS: 0\" at 600,4 #FFFFFFFF",
                "text \"Entities: 10\" at 564,24 #FFFFFFFF",
                "item minecraft:diamond_helmet at 600,284",
                "text \"323\" at 618,288 #FFFFFFFF",
                "item minecraft:iron_chestplate at 600,302",
                "text \"140\" at 618,306 #FFFFFFFF",
                "item minecraft:leather_boots at 606,320",
                "text \"60\" at 624,324 #FFFFFFFF")), String.join("\n", drawn));
        // One of the four armour slots is empty and draws nothing, since its row is skipped.
        assertEquals(3, drawn.stream().filter(line -> line.startsWith("item")).count());
    }

    @Test
    void masterSwitchOffDrawsNoHud() {
        // With the master switch off, no draw call is made at all, even though every widget's own
        // flag is on.
        assertEquals(List.of(), frameWithEveryHudWidget(false));
    }
}
