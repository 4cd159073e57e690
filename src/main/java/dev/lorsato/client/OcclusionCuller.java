package dev.lorsato.client;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_3959;

/** Culls an entity behind solid blocks using one or two ray-traces, cached briefly. */
@Environment(EnvType.CLIENT)
public final class OcclusionCuller {

    private static final long CACHE_TIME_NS = 250_000_000L; // 250 ms
    /**
     * Shared by all callers and keyed by method_5628(). The concurrent map keeps simultaneous
     * reads and writes from corrupting it.
     */
    private static final Map<Integer, CacheEntry> CACHE = new ConcurrentHashMap<>();

    @Environment(EnvType.CLIENT)
    private record CacheEntry(long time, boolean visible) {}

    private OcclusionCuller() {}

    /** True if the entity is plausibly visible from the point (camX, camY, camZ). */
    public static boolean canSee(class_1297 entity, double camX, double camY, double camZ) {
        long now = System.nanoTime();

        CacheEntry cached = CACHE.get(entity.method_5628());
        // An answer is reused for up to 250 ms even if the camera has moved since.
        if (cached != null && now - cached.time < CACHE_TIME_NS) {
            return cached.visible;
        }

        // Expired entries are never removed one by one. Past 4096 entries the whole cache is
        // dropped.
        if (CACHE.size() > 4096) CACHE.clear();

        class_243 camera = new class_243(camX, camY, camZ);
        class_238 box = entity.method_5829();
        class_243 center = box.method_1005();

        // The entity is visible if either its center or its head is reachable --
        // being behind a corner with your head poking out still counts.
        boolean visible = rayIsClear(entity, camera, center)
                || rayIsClear(entity, camera, new class_243(center.field_1352, box.field_1325 - 0.1, center.field_1350));

        CACHE.put(entity.method_5628(), new CacheEntry(now, visible));
        return visible;
    }

    private static boolean rayIsClear(class_1297 entity, class_243 from, class_243 to) {
        class_239 hit = entity.method_73183().method_17742(new class_3959(
                from, to,
                class_3959.class_3960.field_17558,
                class_3959.class_242.field_1348,
                entity));
        // Only a hit type of field_1333 counts as clear. Any other result blocks.
        return hit.method_17783() == class_239.class_240.field_1333;
    }
}
