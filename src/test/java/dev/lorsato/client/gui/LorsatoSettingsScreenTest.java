/*
 * Opens LorsatoSettingsScreen on a fresh client with default settings and drives it through cursor
 * and mouse events. It finds widgets by the exact label they currently show. Tests cover switching
 * tabs; toggles, sliders and game options that reach lorsato.json and options.txt; snapping of the
 * stepped sliders; presets; and the resource reload on close.
 */
package dev.lorsato.client.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.lorsato.client.LorsatoConfig;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;
import net.minecraft.class_339;
import net.minecraft.class_4063;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** Clicks at widgets' positions in the window (twice the screen's scale), then ESC. */
class LorsatoSettingsScreenTest {

    private static final Path CONFIG = FabricLoader.getInstance().getConfigDir().resolve("lorsato.json");
    private class_310 mc;

    @BeforeEach
    void open() throws Exception {
        mc = class_310.start(0, Path.of(System.getProperty("world")));
        Files.writeString(CONFIG, "{}");
        LorsatoConfig.load();
        // Opened with a null parent; afterwards ESC leaves field_1755 null.
        mc.method_1507(new LorsatoSettingsScreen(null));
    }

    private class_339 widget(String message) {
        // Labels change with state, so finding a widget by its text doubles as an assertion:
        // orElseThrow fails the test if no widget shows that exact text.
        return mc.field_1755.children.stream().filter(w -> w.message.toString().equals(message)).findFirst().orElseThrow();
    }

    private void click(String message, double across) {
        class_339 w = widget(message);
        // across runs from 0 to 1 over the widget less a 4-pixel margin each side. For example, x
        // 100 and width 150 with across 0.5 gives 100 + 4 + 71 = 175, doubled to 350. The y value
        // is the widget's vertical middle.
        mc.onCursor((w.x + 4 + (w.width - 8) * across) * 2, (w.y + w.height / 2.0) * 2);
        mc.onMouseButton(GLFW.GLFW_MOUSE_BUTTON_LEFT, GLFW.GLFW_PRESS);
        mc.onMouseButton(GLFW.GLFW_MOUSE_BUTTON_LEFT, GLFW.GLFW_RELEASE);
    }

    private void escape() { mc.onKey(GLFW.GLFW_KEY_ESCAPE, GLFW.GLFW_PRESS); }

    @Test
    void tabsSwitchContentAndTheOpenTabIsDisabled() {
        // field_22763 is false on the open tab's button; Entities is the tab shown first.
        assertFalse(widget("Entities").field_22763);
        click("Graphics", 0.5);
        assertFalse(widget("Graphics").field_22763);
        assertTrue(widget("Entities").field_22763);
        // Only checks that the Graphics tab now shows its particle toggle.
        widget("Reduce particles: ON");
        click("PvP", 0.5);
        class_339 cps = widget("CPS counter: OFF");
        // Puts the cursor just inside the CPS toggle's corner, so the next render draws its
        // tooltip.
        mc.onCursor(cps.x * 2 + 2, cps.y * 2 + 2);
        mc.render(0);
        assertTrue(mc.lastFrame.drawn.contains("text \"Lorsato Settings\" at 272,8 #FFFFFFFF"));
        assertTrue(mc.lastFrame.drawn.stream().anyMatch(line -> line.contains("Left and right clicks per second.")));
    }

    @Test
    void togglesSlidersAndGameOptionsWriteThroughToTheSavedFiles() throws Exception {
        click("Lorsato: ON", 0.5);
        click("Cull mobs: ON", 0.5);
        // Clicking the middle of the mob-distance slider moves it from the default 32 to 68.
        click("Mob distance: 32", 0.5);
        boolean shadows = mc.field_1690.method_42435().method_41753();
        // The label depends on the option's current value, so the test reads it first and expects
        // the opposite value in options.txt.
        click("entityShadows: " + (shadows ? "ON" : "OFF"), 0.5);
        escape();
        assertNull(mc.field_1755);
        String saved = Files.readString(CONFIG);
        assertTrue(saved.contains("\"enabled\": false") && saved.contains("\"cullMobs\": false"), saved);
        assertTrue(saved.contains("\"mobRenderDistance\": 68"), saved);
        assertTrue(Files.readString(Path.of("options.txt")).contains("entityShadows:" + !shadows));
    }

    @Test
    void motionBlurAndFpsSlidersSnapToTheirStops() {
        click("Graphics", 0.5);
        // Clicking at 0.4 snaps to level 1 (Low), and the far right end gives High.
        click("Motion blur: Off", 0.4);
        assertEquals(1, LorsatoConfig.get().motionBlurLevel);
        click("Motion blur: Low", 1);
        widget("Motion blur: High");
        click("FPS", 0.5);
        click("FPS limit: Off", 0.52);
        // The right end of the FPS slider is the Unlimited stop, which is saved as -1.
        click("FPS limit: 144", 1);
        assertEquals(-1, LorsatoConfig.get().fpsLimit);
        widget("FPS limit: Unlimited");
    }

    @Test
    void presetsSetBothStoresSaveThemAndRebuildTheScreen() throws Exception {
        // Potato sets the game's render distance to 6 and its graphics mode. It also sets the
        // mod's particlePercent to 20 and mob distance to 24, writes both files and rebuilds the
        // screen, so labels show the new values.
        click("Potato", 0.5);
        assertEquals(6, mc.field_1690.method_42503().method_41753());
        assertEquals(class_4063.field_18162, mc.field_1690.method_42528().method_41753());
        assertTrue(Files.readString(CONFIG).contains("\"particlePercent\": 20"));
        assertTrue(Files.readString(Path.of("options.txt")).contains("renderDistance:6"));
        widget("Mob distance: 24");
        click("Recommended", 0.5);
        assertEquals(class_4063.field_18163, mc.field_1690.method_42528().method_41753());
        assertTrue(Files.readString(CONFIG).contains("\"mobRenderDistance\": 48"));
        widget("Mob distance: 48");
    }

    @Test
    void closingReloadsResourcesOnlyWhenTheMipmapLevelChanged() {
        // resourceReloads counts the host's reloads; closing with no changes must leave it the
        // same.
        int reloads = mc.resourceReloads;
        escape();
        assertEquals(reloads, mc.resourceReloads);
        mc.method_1507(new LorsatoSettingsScreen(null));
        click("Graphics", 0.5);
        int mipmaps = mc.field_1690.method_42563().method_41753();
        // Clicking the opposite end of the mipmap slider guarantees a change: the right end when
        // it is 0, otherwise the left end.
        click("mipmapLevels: " + mipmaps, mipmaps == 0 ? 1 : 0);
        // Done closes the screen, and the changed mipmap level must cause exactly one reload.
        click("Done", 0.5);
        assertEquals(reloads + 1, mc.resourceReloads);
    }
}
