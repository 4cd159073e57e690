// Stand-in for the game's ItemEntity.
package net.minecraft;

public class class_1542 extends class_1297 {
    public class_1542(class_1937 world, double x, double y, double z) { super(world, x, y, z, 0.25, 0.25); }
}
