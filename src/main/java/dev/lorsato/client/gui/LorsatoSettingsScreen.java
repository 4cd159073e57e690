/*
 * Builds a tabbed settings screen that edits the shared LorsatoConfig instance and a set of
 * vanilla options side by side. Each init pass adds the master switch, a row of five tab buttons,
 * the widgets of the active tab through one of the init* helpers, and three fixed bottom buttons.
 * Clicking a tab or a preset changes state and then rebuilds the widgets. Widget callbacks write
 * straight into the config fields, and this screen saves them only when a preset is applied or the
 * screen is closed. The three nested slider classes map a 0..1 slider position onto an integer
 * range, a list of named steps, or a table of FPS stops.
 */
package dev.lorsato.client.gui;

import dev.lorsato.client.LorsatoConfig;

import java.util.function.Consumer;
import java.util.function.IntConsumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_315;
import net.minecraft.class_332;
import net.minecraft.class_357;
import net.minecraft.class_4063;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5244;
import net.minecraft.class_5676;
import net.minecraft.class_7919;

/** Custom settings screen with category tabs. */
@Environment(EnvType.CLIENT)
public class LorsatoSettingsScreen extends class_437 {

    /**
     * Column width; two columns with a 10-pixel gutter give the 310-pixel span used by full-width
     * widgets.
     */
    private static final int WIDGET_WIDTH = 150;
    private static final int WIDGET_HEIGHT = 20;
    /**
     * Vertical step between rows: the 20-pixel widget height plus 4 pixels of spacing.
     */
    private static final int ROW_HEIGHT = 24;

    /**
     * Translation keys of the tabs; the array index is the value stored in activeTab and matched
     * by the switch in the init method.
     */
    private static final String[] TABS = {
            "lorsato.category.entities",
            "lorsato.category.graphics",
            "lorsato.category.fps",
            "lorsato.category.hud",
            "lorsato.category.pvp",
    };

    /**
     * Index order matters: StepSlider reports the position in this array, which becomes
     * cfg.motionBlurLevel, so 0 is off and 3 is high.
     */
    private static final String[] MOTION_BLUR_LABELS = {
            "lorsato.option.motion_blur.off",
            "lorsato.option.motion_blur.low",
            "lorsato.option.motion_blur.medium",
            "lorsato.option.motion_blur.high",
    };

    /**
     * Screen shown again when this one closes.
     */
    private final class_437 parent;
    /**
     * Kept as a field of this instance, so the chosen tab stays open after a preset button
     * rebuilds the widgets.
     */
    private int activeTab = 0;
    /**
     * Mipmap level as it was when the screen first initialised, compared on close to decide
     * whether textures must be reloaded.
     */
    private int initialMipmaps;
    private boolean mipmapsCaptured;

    public LorsatoSettingsScreen(class_437 parent) {
        super(class_2561.method_43471("lorsato.title"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        LorsatoConfig cfg = LorsatoConfig.get();
        class_315 options = this.field_22787.field_1690;
        int cx = this.field_22789 / 2;

        // Init runs again on every tab switch and preset, so the baseline is taken only once;
        // recapturing it would overwrite it with an already changed value and the reload on close
        // would be skipped.
        if (!mipmapsCaptured) {
            initialMipmaps = options.method_42563().method_41753();
            mipmapsCaptured = true;
        }

        // ── Master switch ────────────────────────────────────────────────────
        class_5676<Boolean> master = class_5676.method_32614(cfg.enabled)
                .method_32617(cx - 75, 22, WIDGET_WIDTH, WIDGET_HEIGHT, class_2561.method_43471("lorsato.option.enabled"),
                        (button, value) -> cfg.enabled = value);
        master.method_47400(class_7919.method_47407(class_2561.method_43471("lorsato.option.enabled.tip")));
        method_37063(master);

        // ── Category tabs ────────────────────────────────────────────────────
        int tabWidth = 66;
        int tabGap = 4;
        // Five 66-pixel tabs with four 4-pixel gaps: 5*66 + 4*4 = 346 pixels, so tabX = cx - 173
        // centres the row and tab i starts at tabX + i*70.
        int tabsWidth = TABS.length * tabWidth + (TABS.length - 1) * tabGap;
        int tabX = cx - tabsWidth / 2;
        for (int i = 0; i < TABS.length; i++) {
            // Copy of the loop counter, because the lambda can only capture an effectively final
            // variable.
            final int index = i;
            // Clicking a tab stores its index and rebuilds the screen, so this init runs again and
            // builds the newly chosen tab.
            class_4185 tab = class_4185.method_46430(class_2561.method_43471(TABS[i]), button -> {
                activeTab = index;
                this.method_41843();
            }).method_46434(tabX + i * (tabWidth + tabGap), 48, tabWidth, WIDGET_HEIGHT).method_46431();
            // The button of the open tab is disabled, which marks it as selected and makes
            // clicking it again do nothing.
            tab.field_22763 = (i != activeTab);
            method_37063(tab);
        }

        // ── Active tab content ───────────────────────────────────────────────
        int leftX = cx - WIDGET_WIDTH - 5;
        int rightX = cx + 5;
        int y = 78;

        // An activeTab outside 0..4 builds no content; only the header and bottom buttons appear.
        switch (activeTab) {
            case 0 -> initEntities(cfg, options, leftX, rightX, y);
            case 1 -> initGraphics(cfg, options, leftX, rightX, y);
            case 2 -> initFps(cfg, options, leftX, rightX, y);
            case 3 -> initHud(cfg, options, leftX, rightX, y);
            case 4 -> initPvp(cfg, options, leftX, rightX, y);
            default -> {
            }
        }

        // ── Bottom buttons (always visible) ──────────────────────────────────
        int by = this.field_22790 - 28;
        method_37063(class_4185.method_46430(class_2561.method_43471("lorsato.potato"), button -> applyPotato())
                .method_46436(class_7919.method_47407(class_2561.method_43471("lorsato.potato.tip")))
                .method_46434(cx - 154, by, 100, WIDGET_HEIGHT).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43471("lorsato.recommended"), button -> applyRecommended())
                .method_46436(class_7919.method_47407(class_2561.method_43471("lorsato.recommended.tip")))
                .method_46434(cx - 50, by, 100, WIDGET_HEIGHT).method_46431());
        // The done button calls the close override below, so it saves the config and options
        // before returning to the parent.
        method_37063(class_4185.method_46430(class_5244.field_24334, button -> method_25419())
                .method_46434(cx + 54, by, 100, WIDGET_HEIGHT).method_46431());
    }

    /** "Recommended": balanced preset of culling, particle limits and a few vanilla options. */
    private void applyRecommended() {
        // Leaves block-entity culling, motion blur, fullbright and the two vanilla options that
        // the potato preset sets to 6 untouched, so earlier choices there survive this preset.
        LorsatoConfig cfg = LorsatoConfig.get();
        class_315 o = this.field_22787.field_1690;
        cfg.cullMobs = true;
        cfg.mobRenderDistance = 48;
        cfg.cullItems = true;
        cfg.itemRenderDistance = 32;
        cfg.occlusionCulling = true;
        cfg.reduceParticles = true;
        cfg.particlePercent = 60;
        cfg.capParticles = true;
        cfg.maxParticles = 2000;
        cfg.hideWeather = false;
        cfg.dynamicFps = true;
        cfg.unfocusedFps = 10;
        o.method_42517().method_41748(0.75);
        o.method_42435().method_41748(false);
        o.method_42528().method_41748(class_4063.field_18163);
        o.method_41805().method_41748(2);
        // Saves the config and writes the vanilla options at once, then rebuilds so every widget
        // is created again from the new values; without the rebuild the toggles and sliders would
        // still show the old ones.
        cfg.save();
        o.method_1640();
        this.method_41843();
    }

    /** "Potato mode": aggressive culling, few particles, no weather and reduced vanilla settings. */
    private void applyPotato() {
        // Unlike the recommended preset this one also enables block-entity culling and lowers two
        // further vanilla options to 6; it does not touch motion blur, fullbright or the mipmap
        // option, so by itself it triggers no texture reload on close.
        LorsatoConfig cfg = LorsatoConfig.get();
        class_315 o = this.field_22787.field_1690;
        // Lorsato
        cfg.cullMobs = true;
        cfg.mobRenderDistance = 24;
        cfg.cullItems = true;
        cfg.itemRenderDistance = 16;
        cfg.occlusionCulling = true;
        cfg.cullBlockEntities = true;
        cfg.blockEntityDistance = 16;
        cfg.reduceParticles = true;
        cfg.particlePercent = 20;
        cfg.capParticles = true;
        cfg.maxParticles = 500;
        cfg.hideWeather = true;
        cfg.dynamicFps = true;
        cfg.unfocusedFps = 5;
        // Vanilla
        o.method_42503().method_41748(6);
        o.method_42510().method_41748(6);
        o.method_42517().method_41748(0.5);
        o.method_42435().method_41748(false);
        o.method_42528().method_41748(class_4063.field_18162);
        o.method_41805().method_41748(0);
        cfg.save();
        o.method_1640();
        this.method_41843();
    }

    /**
     * Each row pairs a toggle on the left with its distance slider on the right; the slider writes
     * its value even while the toggle is off.
     */
    private void initEntities(LorsatoConfig cfg, class_315 options, int leftX, int rightX, int y) {
        addToggle(leftX, y, "lorsato.option.cull_mobs", cfg.cullMobs, v -> cfg.cullMobs = v);
        method_37063(new IntSlider(rightX, y, WIDGET_WIDTH, WIDGET_HEIGHT, "lorsato.option.mob_distance", 8, 128, cfg.mobRenderDistance, v -> cfg.mobRenderDistance = v));
        y += ROW_HEIGHT;

        addToggle(leftX, y, "lorsato.option.cull_items", cfg.cullItems, v -> cfg.cullItems = v);
        method_37063(new IntSlider(rightX, y, WIDGET_WIDTH, WIDGET_HEIGHT, "lorsato.option.item_distance", 8, 64, cfg.itemRenderDistance, v -> cfg.itemRenderDistance = v));
        y += ROW_HEIGHT;

        addToggle(leftX, y, "lorsato.option.occlusion", cfg.occlusionCulling, v -> cfg.occlusionCulling = v);
        method_37063(options.method_42435().method_18520(options, rightX, y, WIDGET_WIDTH));
        y += ROW_HEIGHT;

        addToggle(leftX, y, "lorsato.option.cull_block_entities", cfg.cullBlockEntities, v -> cfg.cullBlockEntities = v);
        method_37063(new IntSlider(rightX, y, WIDGET_WIDTH, WIDGET_HEIGHT, "lorsato.option.block_entity_distance", 8, 64, cfg.blockEntityDistance, v -> cfg.blockEntityDistance = v));
        y += ROW_HEIGHT;

        // A vanilla widget stretched over both columns (2*150 + 10 = 310 pixels).
        method_37063(options.method_42517().method_18520(options, leftX, y, WIDGET_WIDTH * 2 + 10));
    }

    private void initGraphics(LorsatoConfig cfg, class_315 options, int leftX, int rightX, int y) {
        addToggle(leftX, y, "lorsato.option.reduce_particles", cfg.reduceParticles, v -> cfg.reduceParticles = v);
        method_37063(new IntSlider(rightX, y, WIDGET_WIDTH, WIDGET_HEIGHT, "lorsato.option.particle_percent", 10, 100, cfg.particlePercent, v -> cfg.particlePercent = v));
        y += ROW_HEIGHT;

        addToggle(leftX, y, "lorsato.option.cap_particles", cfg.capParticles, v -> cfg.capParticles = v);
        method_37063(new IntSlider(rightX, y, WIDGET_WIDTH, WIDGET_HEIGHT, "lorsato.option.max_particles", 250, 4000, cfg.maxParticles, v -> cfg.maxParticles = v));
        y += ROW_HEIGHT;

        addToggle(leftX, y, "lorsato.option.hide_weather", cfg.hideWeather, v -> cfg.hideWeather = v);
        method_37063(options.method_42528().method_18520(options, rightX, y, WIDGET_WIDTH));
        y += ROW_HEIGHT;

        method_37063(options.method_41805().method_18520(options, leftX, y, WIDGET_WIDTH));
        method_37063(options.method_42563().method_18520(options, rightX, y, WIDGET_WIDTH));
        y += ROW_HEIGHT;

        method_37063(options.method_42503().method_18520(options, leftX, y, WIDGET_WIDTH));
        method_37063(options.method_42510().method_18520(options, rightX, y, WIDGET_WIDTH));
        y += ROW_HEIGHT;

        // The slider starts at cfg.motionBlurLevel and writes back the index of the chosen label.
        method_37063(new StepSlider(leftX, y, WIDGET_WIDTH, WIDGET_HEIGHT, MOTION_BLUR_LABELS, "lorsato.option.motion_blur.tip", cfg.motionBlurLevel, v -> cfg.motionBlurLevel = v));
        addToggle(rightX, y, "lorsato.option.fullbright", cfg.fullbright, v -> cfg.fullbright = v);
    }

    private void initFps(LorsatoConfig cfg, class_315 options, int leftX, int rightX, int y) {
        addToggle(leftX, y, "lorsato.option.dynamic_fps", cfg.dynamicFps, v -> cfg.dynamicFps = v);
        method_37063(new IntSlider(rightX, y, WIDGET_WIDTH, WIDGET_HEIGHT, "lorsato.option.unfocused_fps", 5, 60, cfg.unfocusedFps, v -> cfg.unfocusedFps = v));
        y += ROW_HEIGHT;

        // Stores one of FpsSlider.STOPS into cfg.fpsLimit, including 0 for off and -1 for
        // unlimited.
        method_37063(new FpsSlider(leftX, y, WIDGET_WIDTH, WIDGET_HEIGHT, cfg.fpsLimit, v -> cfg.fpsLimit = v));
        method_37063(options.method_42433().method_18520(options, rightX, y, WIDGET_WIDTH));
    }

    private void initHud(LorsatoConfig cfg, class_315 options, int leftX, int rightX, int y) {
        addToggle(leftX, y, "lorsato.option.show_fps", cfg.showFps, v -> cfg.showFps = v);
        addToggle(rightX, y, "lorsato.option.show_coords", cfg.showCoords, v -> cfg.showCoords = v);
        y += ROW_HEIGHT;

        addToggle(leftX, y, "lorsato.option.zoom", cfg.zoomEnabled, v -> cfg.zoomEnabled = v);
        method_37063(new IntSlider(rightX, y, WIDGET_WIDTH, WIDGET_HEIGHT, "lorsato.option.zoom_level", 2, 10, cfg.zoomLevel, v -> cfg.zoomLevel = v));
        y += ROW_HEIGHT;

        addToggle(leftX, y, "lorsato.option.performance_hud", cfg.performanceHud, v -> cfg.performanceHud = v);
        addToggle(rightX, y, "lorsato.option.armor_hud", cfg.armorHud, v -> cfg.armorHud = v);
    }

    /**
     * Mostly vanilla options, with a full-width one in the third row and the mod's own combat
     * toggles last.
     */
    private void initPvp(LorsatoConfig cfg, class_315 options, int leftX, int rightX, int y) {
        method_37063(options.method_42565().method_18520(options, leftX, y, WIDGET_WIDTH));
        method_37063(options.method_42448().method_18520(options, rightX, y, WIDGET_WIDTH));
        y += ROW_HEIGHT;

        method_37063(options.method_42454().method_18520(options, leftX, y, WIDGET_WIDTH));
        method_37063(options.method_48974().method_18520(options, rightX, y, WIDGET_WIDTH));
        y += ROW_HEIGHT;

        method_37063(options.method_41784().method_18520(options, leftX, y, WIDGET_WIDTH * 2 + 10));
        y += ROW_HEIGHT;

        // Our own combat QoL toggles.
        addToggle(leftX, y, "lorsato.option.cps", cfg.cpsCounter, v -> cfg.cpsCounter = v);
        addToggle(rightX, y, "lorsato.option.keystrokes", cfg.keystrokes, v -> cfg.keystrokes = v);
    }

    /**
     * Every key passed here needs a sibling key ending in ".tip", since the tooltip is built from
     * key + ".tip".
     */
    private void addToggle(int x, int y, String key, boolean current, Consumer<Boolean> onChange) {
        class_5676<Boolean> button = class_5676.method_32614(current)
                .method_32617(x, y, WIDGET_WIDTH, WIDGET_HEIGHT, class_2561.method_43471(key), (toggle, value) -> onChange.accept(value));
        button.method_47400(class_7919.method_47407(class_2561.method_43471(key + ".tip")));
        method_37063(button);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // The title is drawn after super so it sits on top of the background and widgets, centred
        // at y = 8 above the master switch at y = 22.
        super.method_25394(context, mouseX, mouseY, delta);
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 8, -1);
    }

    @Override
    public void method_25419() {
        // Order matters: both stores are written first, then the mipmap check, then the parent
        // screen is shown.
        LorsatoConfig.get().save();
        this.field_22787.field_1690.method_1640();
        // mipmapsCaptured guards the case where init never ran and initialMipmaps would still be
        // 0.
        if (mipmapsCaptured && this.field_22787.field_1690.method_42563().method_41753() != initialMipmaps) {
            // Mipmap level requires a texture reload to take effect.
            this.field_22787.method_1521();
        }
        this.field_22787.method_1507(parent);
    }

    /** Integer slider with explicit min/max and a custom title key. */
    @Environment(EnvType.CLIENT)
    private static class IntSlider extends class_357 {

        private final String labelKey;
        private final int min;
        private final int max;
        private final IntConsumer onChange;

        IntSlider(int x, int y, int width, int height, String labelKey, int min, int max, int current, IntConsumer onChange) {
            // The initial position is the fraction of the range: for the mob slider (8..128) and a
            // value of 48 it is (48-8)/120 = 1/3.
            super(x, y, width, height, class_5244.field_39003, (double) (current - min) / (max - min));
            this.labelKey = labelKey;
            this.min = min;
            this.max = max;
            this.onChange = onChange;
            // Builds the label from the starting value so it shows the number before the slider is
            // first moved.
            method_25346();
            this.method_47400(class_7919.method_47407(class_2561.method_43471(labelKey + ".tip")));
        }

        private int intValue() {
            // Maps the 0..1 position back onto the range and rounds: 1/3 of 120 above 8 gives 48,
            // so a value round-trips through constructor and intValue.
            return (int) Math.round(min + this.field_22753 * (max - min));
        }

        @Override
        protected void method_25346() {
            // The label key is used as a format whose single argument is the current integer.
            this.method_25355(class_2561.method_43469(labelKey, intValue()));
        }

        @Override
        protected void method_25344() {
            // Reports the rounded value, so the consumer only sees whole numbers within min..max.
            onChange.accept(intValue());
        }
    }

    /** Slider over a small set of named stops (e.g. motion-blur level off/low/medium/high). */
    @Environment(EnvType.CLIENT)
    private static class StepSlider extends class_357 {

        private final String[] labelKeys;
        private final IntConsumer onChange;

        StepSlider(int x, int y, int width, int height, String[] labelKeys, String tooltipKey, int current, IntConsumer onChange) {
            // A single-label array would divide by zero, so it starts at 0.0; with four labels and
            // level 2 the position is 2/3.
            super(x, y, width, height, class_5244.field_39003,
                    labelKeys.length <= 1 ? 0.0 : (double) current / (labelKeys.length - 1));
            this.labelKeys = labelKeys;
            this.onChange = onChange;
            method_25346();
            this.method_47400(class_7919.method_47407(class_2561.method_43471(tooltipKey)));
        }

        private int index() {
            // Rounds to the nearest stop: position 0.6 with four labels gives round(1.8) = 2,
            // medium.
            return (int) Math.round(this.field_22753 * (labelKeys.length - 1));
        }

        @Override
        protected void method_25346() {
            this.method_25355(class_2561.method_43471(labelKeys[index()]));
        }

        @Override
        protected void method_25344() {
            onChange.accept(index());
        }
    }

    /** Slider over a discrete FPS limit, with non-linear snap points (0 = off, -1 = unlimited). */
    @Environment(EnvType.CLIENT)
    private static class FpsSlider extends class_357 {

        /**
         * Index order defines slider order; -1 is placed last so "unlimited" is the far right end,
         * above 500.
         */
        private static final int[] STOPS = {0, 30, 60, 90, 120, 144, 165, 240, 360, 500, -1};

        private final IntConsumer onChange;

        FpsSlider(int x, int y, int width, int height, int current, IntConsumer onChange) {
            super(x, y, width, height, class_5244.field_39003, sliderPosFor(current));
            this.onChange = onChange;
            method_25346();
            this.method_47400(class_7919.method_47407(class_2561.method_43471("lorsato.option.fps_limit.tip")));
        }

        /**
         * Linear search for an exact match: 144 is at index 5 of 11, giving 5/10 = 0.5. A value
         * not in STOPS falls back to 0.0, the off stop, and is replaced by 0 once the slider is
         * moved.
         */
        private static double sliderPosFor(int value) {
            for (int i = 0; i < STOPS.length; i++) {
                if (STOPS[i] == value) {
                    return (double) i / (STOPS.length - 1);
                }
            }
            return 0.0;
        }

        private int currentValue() {
            // Snaps to the nearest of the 11 evenly spaced stops: position 0.5 gives index 5 and
            // 144.
            int index = (int) Math.round(this.field_22753 * (STOPS.length - 1));
            return STOPS[index];
        }

        @Override
        protected void method_25346() {
            int v = currentValue();
            // 0 and negative values get fixed labels; only a real limit is formatted as a number.
            if (v == 0) {
                this.method_25355(class_2561.method_43471("lorsato.option.fps_limit.off"));
            } else if (v < 0) {
                this.method_25355(class_2561.method_43471("lorsato.option.fps_limit.unlimited"));
            } else {
                this.method_25355(class_2561.method_43469("lorsato.option.fps_limit", v));
            }
        }

        @Override
        protected void method_25344() {
            onChange.accept(currentValue());
        }
    }
}
