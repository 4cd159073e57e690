// Stand-in for the game's KeyBinding: pressed while its key is held, and counts presses until read.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_304 {
    /**
     * Mouse button codes are 1000 plus the button, while the game keeps a separate mouse input
     * type.
     */
    public static final int MOUSE = 1000;
    private static final Map<Integer, List<class_304>> BY_CODE = new HashMap<>();
    public final String translationKey;
    public final int code;
    public final class_11900 category;
    private boolean pressed;
    private int timesPressed;

    public class_304(String translationKey, int code, class_11900 category) {
        this.translationKey = translationKey;
        this.code = code;
        this.category = category;
        BY_CODE.computeIfAbsent(code, c -> new ArrayList<>()).add(this);
    }

    public boolean method_1434() { return pressed; }

    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    public static void method_1416(int code, boolean pressed) {
        for (class_304 key : BY_CODE.getOrDefault(code, List.of())) key.pressed = pressed;
    }

    public static void method_1420(int code) {
        for (class_304 key : BY_CODE.getOrDefault(code, List.of())) key.timesPressed++;
    }

    /**
     * Clears only the held state, while the game's unpressAll also zeroes pending presses.
     */
    public static void method_1437() {
        for (List<class_304> keys : BY_CODE.values()) for (class_304 key : keys) key.pressed = false;
    }

    public record class_11900(class_2960 id) {
        public static class_11900 method_74698(class_2960 id) { return new class_11900(id); }
    }
}
