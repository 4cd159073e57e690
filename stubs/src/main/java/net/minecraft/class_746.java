// Stand-in for the game's ClientPlayerEntity: a player with worn armour.
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

public class class_746 extends class_1297 {
    final Map<class_1304, class_1799> armor = new EnumMap<>(class_1304.class);

    class_746(class_1937 world, double x, double y, double z) { super(world, x, y, z, 0.6, 1.8); }

    public class_1799 method_6118(class_1304 slot) { return armor.getOrDefault(slot, class_1799.EMPTY); }
}
