package dev.lorsato.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_332;

/**
 * Draws each worn armour piece with its remaining durability in the
 * bottom-right corner, where no other widget sits.
 */
@Environment(EnvType.CLIENT)
public final class ArmorHud {

    // Head to feet, top to bottom.
    private static final class_1304[] SLOTS = {
            class_1304.field_6169, class_1304.field_6174, class_1304.field_6172, class_1304.field_6166
    };
    private static final int ITEM = 16;
    // An item plus a 2 pixel gap.
    private static final int ROW = ITEM + 2;

    private ArmorHud() {}

    /** One row per worn piece, empty slots skipped, the column ending 4 above the bottom edge. */
    public static void render(class_332 g, class_310 mc) {
        int right = mc.method_22683().method_4486() - 4;
        int y = mc.method_22683().method_4502() - 4 - ROW * SLOTS.length;

        for (class_1304 slot : SLOTS) {
            class_1799 stack = mc.field_1724.method_6118(slot);
            if (stack.method_7960()) continue;
            String durability = String.valueOf(stack.method_7936() - stack.method_7919());
            int tw = mc.field_1772.method_1727(durability);
            // Text right-aligned to the edge, the item just left of it.
            g.method_51427(stack, right - tw - 2 - ITEM, y);
            g.method_51433(mc.field_1772, durability, right - tw, y + 4, 0xFFFFFFFF, true);
            y += ROW;
        }
    }
}
