// Stand-in for the game's MinecraftClient: starts the mods through the loader stand-in, then runs ticks,
// frames and input around them and prints what a person would see.
package net.minecraft;

import java.io.IOException;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.loader.impl.launch.LoaderAgent;

import org.lwjgl.glfw.GLFW;

public class class_310 {
    private static class_310 instance;
    public class_746 field_1724;
    public class_638 field_1687;
    public final class_315 field_1690 = new class_315(Path.of(""));
    public final class_327 field_1772 = new class_327();
    public final class_757 field_1773 = new class_757(this);
    public final class_702 field_1713 = new class_702();
    public class_437 field_1755;
    private final class_1041 window;
    private final class_765 lightmap = new class_765(this);
    private final class_9919 fpsLimiter = new class_9919(this);
    private final class_898 entityRenderDispatcher = new class_898();
    private final class_824 blockEntityRenderManager = new class_824();
    private final class_9976 weatherRendering = new class_9976();
    private final class_4184 camera = new class_4184();
    private boolean focused = true;
    private double mouseX, mouseY;
    private int fps;
    public class_332 lastFrame = new class_332();
    private float fov;
    private int entitiesDrawn;
    private int blockEntitiesDrawn;
    public int resourceReloads;

    private class_310(long windowHandle) {
        instance = this;
        window = new class_1041(windowHandle);
    }

    public static class_310 method_1551() { return instance; }

    public static class_310 start(long windowHandle, Path worldFile) throws IOException, ReflectiveOperationException {
        if (instance == null) {
            new class_310(windowHandle);
            class_2561.loadLanguage();
            LoaderAgent.invokeEntrypoints();
        }
        instance.field_1755 = null;
        instance.field_1687 = class_638.read(worldFile);
        instance.field_1724 = instance.field_1687.player;
        return instance;
    }

    /**
     * Unlike the game, the old screen gets no removed call. A null screen also stays null rather
     * than becoming a title or death screen.
     */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) {
            class_304.method_1437();
            screen.init(this, window.method_4486(), window.method_4502());
        }
    }

    public int method_47599() { return fps; }

    public class_1041 method_22683() { return window; }

    public boolean method_1569() { return focused; }

    /**
     * Completes at once and only counts the call, while the game reloads resource packs in the
     * background.
     */
    public CompletableFuture<Void> method_1521() {
        resourceReloads++;
        System.out.println("Reloading resources");
        return CompletableFuture.completedFuture(null);
    }

    public void tick() {
        field_1713.tick();
        if (field_1687 != null) field_1687.tick(field_1713);
        for (ClientTickEvents.EndTick listener : ClientTickEvents.END_CLIENT_TICK.listeners) listener.onEndTick(this);
    }

    public void render(float tickProgress) {
        class_332 context = new class_332();
        lightmap.method_3313(tickProgress);
        if (field_1687 != null) {
            camera.update(field_1724);
            fov = field_1773.method_3196(camera, tickProgress, true);
            class_4604 frustum = new class_4604(camera, fov, (double) class_1041.WIDTH / class_1041.HEIGHT);
            entitiesDrawn = 0;
            for (class_1297 entity : field_1687.entities) {
                if (entityRenderDispatcher.method_3950(entity, frustum, camera.pos.field_1352, camera.pos.field_1351, camera.pos.field_1350)) {
                    entitiesDrawn++;
                }
            }
            blockEntityRenderManager.configure(camera.pos);
            blockEntitiesDrawn = 0;
            for (class_2586 blockEntity : field_1687.blockEntities) {
                if (blockEntityRenderManager.method_74348(blockEntity, tickProgress, null) != null) blockEntitiesDrawn++;
            }
            weatherRendering.drawn = false;
            if (field_1687.raining) weatherRendering.method_62320(null, camera.pos, new class_12077());
            for (HudElement element : HudElementRegistry.ELEMENTS.values()) element.render(context, new class_9779() {});
        }
        if (field_1755 != null) field_1755.method_25394(context, (int) mouseX, (int) mouseY, tickProgress);
        lastFrame = context;
    }

    public String status() {
        int limit = fpsLimiter.method_61937();
        return String.format("%d fps (limit %s) | fov %.1f | light %.2f | entities %d/%d | block entities %d/%d | weather %s | particles %s"
                + " | post effect %s | screen %s", fps, limit == Integer.MAX_VALUE ? "none" : limit, fov, lightmap.brightness,
                entitiesDrawn, field_1687.method_18120(), blockEntitiesDrawn, field_1687.blockEntities.size(),
                weatherRendering.drawn ? "drawn" : "hidden", field_1713.method_3052(), field_1773.method_62906(),
                field_1755 == null ? "none" : field_1755.getClass().getSimpleName());
    }

    public void run() throws InterruptedException {
        long tickNanos = 50_000_000L;
        long nextTick = System.nanoTime();
        long nextStatus = nextTick + 1_000_000_000L;
        int frames = 0;
        while (!GLFW.glfwWindowShouldClose(window.method_4490())) {
            long frameStart = System.nanoTime();
            GLFW.glfwPollEvents();
            while (System.nanoTime() >= nextTick) {
                tick();
                nextTick += tickNanos;
            }
            render(1.0f - (float) (nextTick - System.nanoTime()) / tickNanos);
            frames++;
            if (System.nanoTime() >= nextStatus) {
                fps = frames;
                frames = 0;
                nextStatus += 1_000_000_000L;
                System.out.println(status());
            }
            int limit = fpsLimiter.method_61937();
            long wait = frameStart + (limit == Integer.MAX_VALUE ? 0 : 1_000_000_000L / limit) - System.nanoTime();
            if (wait > 0) Thread.sleep(wait / 1_000_000, (int) (wait % 1_000_000));
        }
    }

    public void onKey(int key, int action) {
        // F2 prints the last frame's draw list here instead of taking a screenshot as the game
        // does.
        if (key == GLFW.GLFW_KEY_F2 && action == GLFW.GLFW_PRESS) {
            System.out.println("Last frame drew:");
            lastFrame.drawn.forEach(line -> System.out.println("  " + line));
        } else if (field_1755 != null) {
            if (action == GLFW.GLFW_PRESS) field_1755.keyPressed(key);
        } else if (action != GLFW.GLFW_REPEAT) {
            if (action == GLFW.GLFW_PRESS) class_304.method_1420(key);
            class_304.method_1416(key, action == GLFW.GLFW_PRESS);
        }
    }

    public void onMouseButton(int button, int action) {
        if (field_1755 != null) {
            if (action == GLFW.GLFW_PRESS) field_1755.mouseClicked(mouseX, mouseY);
            else field_1755.mouseReleased();
        } else {
            if (action == GLFW.GLFW_PRESS) class_304.method_1420(class_304.MOUSE + button);
            class_304.method_1416(class_304.MOUSE + button, action == GLFW.GLFW_PRESS);
        }
    }

    public void onCursor(double x, double y) {
        mouseX = x / class_1041.SCALE;
        mouseY = y / class_1041.SCALE;
        // Every cursor move reaches the screen as a drag, even with no button held, while the game
        // forwards drags only while a button is down.
        if (field_1755 != null) field_1755.mouseDragged(mouseX, mouseY);
    }

    public void onFocus(boolean focused) { this.focused = focused; }
}
