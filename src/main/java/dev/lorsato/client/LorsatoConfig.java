package dev.lorsato.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dev.lorsato.Lorsato;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

/**
 * Single JSON-backed config, shared through one instance; {@link #save()}
 * flushes it straight back out.
 */
@Environment(EnvType.CLIENT)
public class LorsatoConfig {

    // Master switch.
    public boolean enabled = true;

    // Entity culling
    public boolean cullMobs = true;
    public int mobRenderDistance = 32;   // blocks
    public boolean cullItems = true;
    public int itemRenderDistance = 24;

    // Block entity culling
    public boolean occlusionCulling = true; // ray-trace before rendering
    public boolean cullBlockEntities = true;
    public int blockEntityDistance = 32;

    // Overlay / HUD
    public boolean showFps = false;
    public boolean showCoords = false;
    public boolean performanceHud = false; // FPS, memory, entity count
    public boolean armorHud = false;

    // Zoom: hold the zoom key (C by default) to narrow the FOV.
    public boolean zoomEnabled = true;
    public int zoomLevel = 4;            // 2 = mildish, 10 = strong magnifier

    // Click speed counter (CPS) — left/right, top-left HUD widget.
    public boolean cpsCounter = false;
    public boolean keystrokes = false;

    public boolean hideWeather = false;

    /** Motion blur: 0 = off, 1..3 = increasing strength. */
    public int motionBlurLevel = 0;

    public boolean fullbright = false;

    // Particles
    public boolean reduceParticles = true;
    public int particlePercent = 50;   // % of particles kept (when reduceParticles is on)
    public boolean capParticles = true;
    public int maxParticles = 1500;

    // Dynamic FPS — cap frame rate when the game window isn't focused.
    public boolean dynamicFps = true;
    public int unfocusedFps = 10;

    // Optional fixed FPS ceiling.
    public int fpsLimit = 0;

    // -- serialization plumbing --
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Resolved once, when the class loads.
     */
    private static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve("lorsato.json");
    /**
     * Starts as defaults and is replaced wholesale by load().
     */
    private static LorsatoConfig instance = new LorsatoConfig();

    public static LorsatoConfig get() { return instance; }

    public static void load() {
        if (Files.exists(FILE)) {
            try {
                // Fields absent from the file keep their initializer values, because Gson builds
                // the object through the no-arg constructor. An empty file yields null.
                instance = GSON.fromJson(Files.readString(FILE), LorsatoConfig.class);
                if (instance == null) instance = new LorsatoConfig();
            } catch (Exception e) {
                // Any read or parse failure falls back to defaults. The save below then overwrites
                // the unreadable file.
                Lorsato.LOGGER.warn("Couldn't read lorsato.json, using defaults", e);
                instance = new LorsatoConfig();
            }
        }
        // Also runs when no file exists, so the defaults are written and the file is created.
        instance.clamp();   // keep hand-edited values sane
        instance.save();    // write back so any new fields appear in the file
    }

    public void save() {
        // Clamps the in-memory values too, so out-of-range settings are corrected before writing
        // and stay corrected.
        clamp();
        try {
            // Rewrites the whole file. On failure only a warning is logged and the in-memory
            // values stay as they are.
            Files.writeString(FILE, GSON.toJson(this));
        } catch (IOException e) {
            Lorsato.LOGGER.warn("Couldn't save lorsato.json", e);
        }
    }

    /** Keep tuned values from wandering into silly territory if someone
     *  hand-edits the JSON. */
    private void clamp() {
        mobRenderDistance    = Math.clamp(mobRenderDistance,    8, 128);
        itemRenderDistance   = Math.clamp(itemRenderDistance,   8, 64);
        blockEntityDistance  = Math.clamp(blockEntityDistance,  8, 64);
        particlePercent      = Math.clamp(particlePercent,     10, 100);
        maxParticles         = Math.clamp(maxParticles,       250, 4000);
        unfocusedFps         = Math.clamp(unfocusedFps,         5, 60);
        fpsLimit             = Math.clamp(fpsLimit,            -1, 1000);
        zoomLevel            = Math.clamp(zoomLevel,            2, 10);
        // Matches the MOTION_BLUR indices 0..3 in LorsatoClient.
        motionBlurLevel      = Math.clamp(motionBlurLevel,      0, 3);
    }
}
