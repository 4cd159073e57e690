package dev.lorsato.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_315;
import net.minecraft.class_332;

/**
 * Renders a WASD + mouse button + spacebar cluster in one corner, lit up
 * while each key is held.
 */
@Environment(EnvType.CLIENT)
public final class Keystrokes {

    private static final int BOX  = 14;
    private static final int GAP  = 2;
    // Distance between the left edge of one column and the left of the next,
    // including the gap itself -- keeps the W/A/S/D grid aligned.
    private static final int STEP = BOX + GAP;

    private Keystrokes() {}

    /** Draws the cluster at a fixed spot in the bottom-left. */
    public static void render(class_332 g, class_310 mc) {
        class_315 o = mc.field_1690;
        int rowWidth = BOX * 3 + GAP * 2;   // spans three boxes + gaps
        // (46 - 2) / 2 = 22, so two mouse boxes plus one GAP come to 46, exactly the row width.
        int wide = (rowWidth - GAP) / 2;    // each mouse button takes half a row
        int x = 10;
        // Four rows spaced STEP apart: the last starts at 3 * 16 = 48, plus BOX gives 62.
        int h = BOX * 4 + GAP * 3;
        // Top of the cluster, placed so its bottom edge ends 30 above method_4502()'s value.
        int y = mc.method_22683().method_4502() - h - 30;

        // Row 1: W (centered over S)
        box(g, mc, x + STEP,     y,              BOX, "W", o.field_1894.method_1434());
        // Row 2: A S D
        box(g, mc, x,            y + STEP,       BOX, "A", o.field_1913.method_1434());
        box(g, mc, x + STEP,     y + STEP,       BOX, "S", o.field_1881.method_1434());
        box(g, mc, x + STEP * 2, y + STEP,       BOX, "D", o.field_1849.method_1434());
        // Row 3: mouse buttons
        box(g, mc, x,            y + STEP * 2,   wide, "LMB", o.field_1886.method_1434());
        box(g, mc, x + wide + GAP, y + STEP * 2, wide, "RMB", o.field_1904.method_1434());
        // Row 4: spacebar (full width -- easy to read as "one key")
        box(g, mc, x,            y + STEP * 3,   rowWidth, "SPACE", o.field_1903.method_1434());
    }

    /** A square: dark when up, bright with black text when pressed. */
    private static void box(class_332 g, class_310 mc,
                            int x, int y, int w, String label, boolean pressed) {
        int fill = pressed ? 0xC0FFFFFF : 0x80202020;
        int text = pressed ? 0xFF000000 : 0xFFFFFFFF;

        // Height is always BOX; only the width varies, so SPACE and the mouse buttons keep the row
        // height.
        g.method_25294(x, y, x + w, y + BOX, fill);

        int tw = mc.field_1772.method_1727(label);
        // Centres the label horizontally. A label wider than w gives a negative offset and spills
        // over both sides.
        g.method_51433(mc.field_1772, label, x + (w - tw) / 2, y + 3, text, false);
    }
}
