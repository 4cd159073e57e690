/*
 * Sets up the client side of the mod. On startup it loads the shared config, registers two
 * keybinds, and hooks a handler that runs at the end of every client tick. That handler opens the
 * settings screen when its key is pressed and keeps the renderer's post effect matched to the
 * motion blur level. Six HUD elements are also registered; each reads LorsatoConfig.get() on every
 * draw and returns early when the master switch or its own flag is off. The three top-left widgets
 * stack, placing themselves from the showFps and showCoords flags.
 */
package dev.lorsato.client;

import dev.lorsato.Lorsato;
import dev.lorsato.client.gui.LorsatoSettingsScreen;
import dev.lorsato.client.mixin.GameRendererInvoker;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_757;

import org.lwjgl.glfw.GLFW;

/**
 * Client-side entry point. Registers keybinds, wires up settings, and hangs
 * the little HUD widgets (FPS, coords, armor, etc.) onto the overlay.
 */
@Environment(EnvType.CLIENT)
public class LorsatoClient implements ClientModInitializer {

    /**
     * Must stay above OPEN_SETTINGS and ZOOM, because static fields initialise in source order and
     * key() reads this field; moved below them, the keys would get a null category.
     */
    public static final class_304.class_11900 KEY_CATEGORY =
            class_304.class_11900.method_74698(class_2960.method_60655(Lorsato.MOD_ID, "main"));

    public static final class_304 OPEN_SETTINGS = key("open_settings", GLFW.GLFW_KEY_F8);
    /** Hold to zoom in. Rebindable in Controls. */
    public static final class_304 ZOOM = key("zoom", GLFW.GLFW_KEY_C);

    /** Post-effect ids for motion blur levels 1..3; index 0 means off. */
    private static final class_2960[] MOTION_BLUR = {
            null,
            class_2960.method_60655(Lorsato.MOD_ID, "motion_blur_1"),
            class_2960.method_60655(Lorsato.MOD_ID, "motion_blur_2"),
            class_2960.method_60655(Lorsato.MOD_ID, "motion_blur_3")
    };

    private static class_304 key(String name, int defaultKey) {
        // Each name becomes "key.lorsato." + name, e.g. "key.lorsato.zoom".
        return new class_304("key.lorsato." + name, defaultKey, KEY_CATEGORY);
    }

    @Override
    public void onInitializeClient() {
        // load() replaces the shared instance, so it runs before the tick and HUD callbacks that
        // fetch the config on every call.
        LorsatoConfig.load();

        KeyBindingHelper.registerKeyBinding(OPEN_SETTINGS);
        KeyBindingHelper.registerKeyBinding(ZOOM);

        // Open the settings screen from anywhere in the game, and keep motion blur in sync.
        ClientTickEvents.END_CLIENT_TICK.register(mc -> {
            // Repeats while method_1436 returns true, and each pass sets a new settings screen
            // with a null parent argument.
            while (OPEN_SETTINGS.method_1436()) {
                mc.method_1507(new LorsatoSettingsScreen(null));
            }
            // Runs every tick after the settings check, so a blur level changed in the screen
            // takes effect by the end of the next tick.
            updateMotionBlur(mc);
        });

        registerHud();
    }

    /** True while the player is holding the zoom key and zoom is allowed. */
    public static boolean isZooming() {
        // The config is re-read on each call, so toggles apply at once; the field_1724 null check
        // is made before the key is read.
        LorsatoConfig cfg = LorsatoConfig.get();
        return cfg.enabled && cfg.zoomEnabled
                && class_310.method_1551().field_1724 != null
                && ZOOM.method_1434();
    }

    /** Keeps vanilla's single post-process slot in sync with the chosen blur level. */
    private static void updateMotionBlur(class_310 mc) {
        class_757 gr = mc.field_1773;
        class_2960 current = gr.method_62906();
        LorsatoConfig cfg = LorsatoConfig.get();
        int want = cfg.motionBlurLevel;

        // The bounds check keeps the array index valid even though clamp() already limits the
        // level to 0..3; want > 0 skips the null at index 0, and a null field_1687 turns the
        // effect off. For example, level 2 selects motion_blur_2.
        boolean shouldBeOn = cfg.enabled && want > 0 && want < MOTION_BLUR.length && mc.field_1687 != null;
        if (shouldBeOn) {
            class_2960 desired = MOTION_BLUR[want];
            // Replaces the slot only when it is empty or holds one of these ids, so a post effect
            // from elsewhere is left alone; the equals check stops it reloading every tick.
            if (!desired.equals(current) && (current == null || isOurs(current))) {
                try {
                    ((GameRendererInvoker) gr).lorsato$setPostEffect(desired);
                } catch (Throwable t) {
                    Lorsato.LOGGER.warn("Motion blur failed to load \u2014 turning it off", t);
                    // Level 0 makes shouldBeOn false from the next tick; this change stays in
                    // memory unless save() is called later.
                    cfg.motionBlurLevel = 0; // don't retry every tick
                }
            }
        } else if (isOurs(current)) {
            // Clears the slot only when it holds one of these ids.
            gr.method_62905();
        }
    }

    private static boolean isOurs(class_2960 id) {
        if (id == null) return false;
        // Starts at 1 because index 0 is null and calling equals on it would throw.
        for (int i = 1; i < MOTION_BLUR.length; i++) if (MOTION_BLUR[i].equals(id)) return true;
        return false;
    }

    private void registerHud() {
        // FPS counter, top-left.
        HudElementRegistry.addLast(class_2960.method_60655(Lorsato.MOD_ID, "fps"),
                (g, delta) -> {
                    LorsatoConfig cfg = LorsatoConfig.get();
                    if (!cfg.enabled || !cfg.showFps) return;
                    class_310 mc = class_310.method_1551();
                    g.method_51433(mc.field_1772, mc.method_47599() + " fps", 4, 4, 0xFFFFFFFF, true);
                });

        // Coordinates, top-left below the FPS line.
        HudElementRegistry.addLast(class_2960.method_60655(Lorsato.MOD_ID, "coords"),
                (g, delta) -> {
                    LorsatoConfig cfg = LorsatoConfig.get();
                    class_310 mc = class_310.method_1551();
                    if (!cfg.enabled || !cfg.showCoords || mc.field_1724 == null) return;
                    String text = String.format("XYZ %d %d %d  facing %s",
                            mc.field_1724.method_31477(), mc.field_1724.method_31478(), mc.field_1724.method_31479(),
                            mc.field_1724.method_5735().method_10151());
                    // Drops one 10-pixel line below the FPS text when that is shown.
                    int y = cfg.showFps ? 14 : 4;
                    g.method_51433(mc.field_1772, text, 4, y, 0xFFFFFFFF, true);
                });

        // CPS counter (left | right), top-left under fps/coords.
        HudElementRegistry.addLast(class_2960.method_60655(Lorsato.MOD_ID, "cps"),
                (g, delta) -> {
                    LorsatoConfig cfg = LorsatoConfig.get();
                    class_310 mc = class_310.method_1551();
                    if (!cfg.enabled || !cfg.cpsCounter || mc.field_1724 == null) return;
                    // Polled before left() and right() are read, and only while this widget passes
                    // its checks.
                    ClickCounter.poll(mc.method_22683().method_4490());
                    // With both FPS and coords shown, y = 4 + 10 + 10 = 24; with neither, it is 4.
                    int y = 4 + (cfg.showFps ? 10 : 0) + (cfg.showCoords ? 10 : 0);
                    String txt = ClickCounter.left() + " | " + ClickCounter.right() + " CPS";
                    g.method_51433(mc.field_1772, txt, 4, y, 0xFFFFFFFF, true);
                });

        // Keystrokes display, bottom-left corner.
        HudElementRegistry.addLast(class_2960.method_60655(Lorsato.MOD_ID, "keystrokes"),
                (g, delta) -> {
                    LorsatoConfig cfg = LorsatoConfig.get();
                    class_310 mc = class_310.method_1551();
                    if (!cfg.enabled || !cfg.keystrokes || mc.field_1724 == null) return;
                    Keystrokes.render(g, mc);
                });

        // Performance HUD — FPS + memory + entity count, top-right.
        HudElementRegistry.addLast(class_2960.method_60655(Lorsato.MOD_ID, "performance"),
                (g, delta) -> {
                    LorsatoConfig cfg = LorsatoConfig.get();
                    class_310 mc = class_310.method_1551();
                    if (!cfg.enabled || !cfg.performanceHud) return;

                    Runtime rt = Runtime.getRuntime();
                    // Divides by 1,048,576 to turn bytes into MiB, truncating, so usedMem 512 of
                    // maxMem 2048 gives memPct 25.
                    long maxMem  = rt.maxMemory()  / 1_048_576;
                    long usedMem = (rt.totalMemory() - rt.freeMemory()) / 1_048_576;
                    // The maxMem > 0 guard avoids dividing by zero and shows 0% instead.
                    int memPct   = maxMem > 0 ? (int)(usedMem * 100 / maxMem) : 0;
                    int entities = mc.field_1687 != null ? mc.field_1687.method_18120() : 0;

                    String[] lines = {
                        "FPS: " + mc.method_47599(),
                        "MEM: " + usedMem + "/" + maxMem + " MB (" + memPct + "%)",
                        "Entities: " + entities
                    };
                    int screenW = mc.method_22683().method_4486();
                    int y = 4;
                    for (String line : lines) {
                        g.method_51433(mc.field_1772, line, screenW - mc.field_1772.method_1727(line) - 4, y, 0xFFFFFFFF, true);
                        y += 10;
                    }
                });

        // Armor display.
        HudElementRegistry.addLast(class_2960.method_60655(Lorsato.MOD_ID, "armor"),
                (g, delta) -> {
                    LorsatoConfig cfg = LorsatoConfig.get();
                    class_310 mc = class_310.method_1551();
                    if (!cfg.enabled || !cfg.armorHud || mc.field_1724 == null) return;
                    ArmorHud.render(g, mc);
                });
    }
}
