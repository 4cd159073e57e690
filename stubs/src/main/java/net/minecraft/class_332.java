// Stand-in for the game's DrawContext: records each draw call as a line instead of rasterising it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_332 {
    public final List<String> drawn = new ArrayList<>();

    public void method_51433(class_327 renderer, String text, int x, int y, int color, boolean shadow) {
        // The shadow flag is dropped from the recorded line.
        drawn.add(String.format("text \"%s\" at %d,%d #%08X", text, x, y, color));
    }

    public void method_27534(class_327 renderer, class_2561 text, int centerX, int y, int color) {
        String string = text.toString();
        method_51433(renderer, string, centerX - renderer.method_1727(string) / 2, y, color, true);
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        drawn.add(String.format("fill %d,%d to %d,%d #%08X", x1, y1, x2, y2, color));
    }

    public void method_51427(class_1799 stack, int x, int y) {
        drawn.add(String.format("item %s at %d,%d", stack.id, x, y));
    }
}
