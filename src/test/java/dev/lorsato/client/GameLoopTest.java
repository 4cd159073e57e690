/*
 * Drives a running client one frame at a time and checks each rendering feature through the status
 * string the host returns. Each test starts a fresh client on the folder named by the "world"
 * system property. It resets the settings to their defaults by writing an empty JSON object and
 * loading it. Tests then change fields directly on the object from get(), and the next frame()
 * reflects them.
 */
package dev.lorsato.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.lorsato.client.mixin.GameRendererInvoker;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2960;
import net.minecraft.class_310;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class GameLoopTest {

    private class_310 mc;
    private LorsatoConfig cfg;

    @BeforeEach
    void start() throws Exception {
        // If the "world" property is not set, System.getProperty gives null and Path.of throws a
        // NullPointerException.
        mc = class_310.start(0, Path.of(System.getProperty("world")));
        // An empty object leaves every setting at its default, so a test never starts from values
        // another test saved.
        Files.writeString(FabricLoader.getInstance().getConfigDir().resolve("lorsato.json"), "{}");
        LorsatoConfig.load();
        cfg = LorsatoConfig.get();
    }

    /**
     * Ticks once, renders once, then returns the host's status line; tests search it for fragments
     * such as "fov 70.0".
     */
    private String frame() {
        mc.tick();
        mc.render(0);
        return mc.status();
    }

    /**
     * Returns how many of count particles survived, by parsing the particle manager's count string
     * before and after. Each particle is spawned at x 0.5, y 65 and the given z, with no velocity.
     */
    private int spawn(int count, double z) {
        int before = Integer.parseInt(mc.field_1713.method_3052());
        for (int i = 0; i < count; i++) mc.field_1713.method_3056(null, 0.5, 65, z, 0, 0, 0);
        return Integer.parseInt(mc.field_1713.method_3052()) - before;
    }

    @Test
    void holdingZoomDividesTheFovByTheZoomLevel() {
        // Holding C divides the default FOV of 70 by the default zoom level of 4, giving 17.5.
        mc.onKey(GLFW.GLFW_KEY_C, GLFW.GLFW_PRESS);
        assertTrue(frame().contains("fov 17.5"));
        // Turning zoom off while C is still held brings the FOV back to 70.0.
        cfg.zoomEnabled = false;
        assertTrue(frame().contains("fov 70.0"));
        cfg.zoomEnabled = true;
        mc.onKey(GLFW.GLFW_KEY_C, GLFW.GLFW_RELEASE);
        assertTrue(frame().contains("fov 70.0"));
    }

    @Test
    void motionBlurFillsOnlyItsOwnPostEffectSlotAndStopsWhenItFails() {
        cfg.motionBlurLevel = 2;
        assertTrue(frame().contains("post effect lorsato:motion_blur_2"));
        cfg.motionBlurLevel = 0;
        assertTrue(frame().contains("post effect null"));
        // A post effect set from outside the mod must survive: no motion blur level may replace or
        // clear it.
        class_2960 foreign = class_2960.method_60655("test", "foreign");
        ((GameRendererInvoker) mc.field_1773).lorsato$setPostEffect(foreign);
        cfg.motionBlurLevel = 1;
        assertTrue(frame().contains("post effect test:foreign"));
        cfg.motionBlurLevel = 0;
        assertTrue(frame().contains("post effect test:foreign"));
        mc.field_1773.method_62905();
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        // With a parentless context class loader, loading motion_blur_3 fails. The test then
        // expects the slot left empty and the level set back to 0.
        Thread.currentThread().setContextClassLoader(new ClassLoader(null) {});
        try {
            cfg.motionBlurLevel = 3;
            assertTrue(frame().contains("post effect null"));
            assertEquals(0, cfg.motionBlurLevel);
        } finally {
            // Restored in finally, so a failed assertion does not leave the parentless loader in
            // place for later code on this thread.
            Thread.currentThread().setContextClassLoader(loader);
        }
    }

    @Test
    void fullbrightReadsGammaAs15() {
        // 0.50 is the default brightness; fullbright makes the status read 15.00.
        assertTrue(frame().contains("light 0.50"));
        cfg.fullbright = true;
        assertTrue(frame().contains("light 15.00"));
    }

    @Test
    void entitiesAreCulledByDistanceTypeNameAndWalls() {
        // Ten entities are present, and each switch turned off brings back what it hid: occlusion
        // culling hides 1 (6 to 7), item culling hides 2 (7 to 9) and mob culling hides 1 (9 to
        // 10).
        assertTrue(frame().contains("entities 6/10"));
        cfg.occlusionCulling = false;
        assertTrue(frame().contains("entities 7/10"));
        cfg.cullItems = false;
        assertTrue(frame().contains("entities 9/10"));
        cfg.cullMobs = false;
        assertTrue(frame().contains("entities 10/10"));
    }

    @Test
    void weatherAndFarBlockEntitiesAreHidden() {
        cfg.cullBlockEntities = false;
        // Two block entities are present, and the default distance culls one of them.
        assertTrue(frame().contains("block entities 2/2 | weather drawn"));
        cfg.cullBlockEntities = true;
        cfg.hideWeather = true;
        assertTrue(frame().contains("block entities 1/2 | weather hidden"));
    }

    @Test
    void particlesAreThinnedDroppedFarAwayAndCapped() {
        // With default thinning, 100 particles near the player leave 50. All 10 spawned at z 60
        // are dropped for distance.
        assertEquals(50, spawn(100, 0.5));
        assertEquals(0, spawn(10, 60));
        cfg.reduceParticles = false;
        // With thinning off, the cap bounds the total, so 400 spawns leave exactly 250.
        cfg.maxParticles = 250;
        spawn(400, 0.5);
        assertEquals("250", mc.field_1713.method_3052());
    }

    @Test
    void frameRateLimitDropsUnfocusedAndIsReplacedInAWorld() {
        mc.onFocus(false);
        // Unfocused, the limit drops to 10. Focused in a world, the default reads 120, and a limit
        // of -1 reads none.
        assertTrue(frame().contains("limit 10)"));
        mc.onFocus(true);
        assertTrue(frame().contains("limit 120)"));
        cfg.fpsLimit = 144;
        assertTrue(frame().contains("limit 144)"));
        cfg.fpsLimit = -1;
        assertTrue(frame().contains("limit none)"));
    }

    @Test
    void masterSwitchOffStandsEveryFeatureDown() {
        // The master switch must outweigh every flag set here, as well as the unfocused window and
        // the held zoom key.
        cfg.enabled = false;
        cfg.fullbright = true;
        cfg.motionBlurLevel = 1;
        cfg.hideWeather = true;
        mc.onFocus(false);
        mc.onKey(GLFW.GLFW_KEY_C, GLFW.GLFW_PRESS);
        String status = frame();
        mc.onKey(GLFW.GLFW_KEY_C, GLFW.GLFW_RELEASE);
        mc.onFocus(true);
        // Each figure is the default seen in the other tests: limit 120, fov 70.0, light 0.50 and
        // 10/10 entities.
        assertTrue(status.startsWith("0 fps (limit 120) | fov 70.0 | light 0.50 | entities 10/10"), status);
        assertTrue(status.contains("block entities 2/2 | weather drawn") && status.contains("post effect null"), status);
        // All 100 particles spawn at z 60, with no thinning or distance drop, because the master
        // switch is off.
        assertEquals(100, spawn(100, 60));
    }
}
