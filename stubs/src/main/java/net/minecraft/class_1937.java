// Stand-in for the game's World: solid blocks, entities, block entities and rain, and a raycast that
// walks the segment through the solid blocks.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class class_1937 {
    final Set<List<Integer>> solid = new HashSet<>();
    public final List<class_1297> entities = new ArrayList<>();
    final List<class_2586> blockEntities = new ArrayList<>();
    public boolean raining;

    public class_3965 method_17742(class_3959 context) {
        double dx = context.end.field_1352 - context.start.field_1352;
        double dy = context.end.field_1351 - context.start.field_1351;
        double dz = context.end.field_1350 - context.start.field_1350;
        // Samples 20 points per block of length, unlike the game, which walks each block the
        // segment crosses.
        int steps = (int) Math.ceil(Math.sqrt(dx * dx + dy * dy + dz * dz) * 20);
        for (int i = 0; i <= steps; i++) {
            double t = steps == 0 ? 0 : (double) i / steps;
            List<Integer> block = List.of((int) Math.floor(context.start.field_1352 + dx * t),
                    (int) Math.floor(context.start.field_1351 + dy * t), (int) Math.floor(context.start.field_1350 + dz * t));
            if (solid.contains(block)) return new class_3965(class_239.class_240.field_1332);
        }
        return new class_3965(class_239.class_240.field_1333);
    }
}
