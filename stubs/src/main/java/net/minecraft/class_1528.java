// Stand-in for the game's WitherEntity.
package net.minecraft;

public class class_1528 extends class_1308 {
    public class_1528(class_1937 world, double x, double y, double z) { super(world, x, y, z, 0.9, 3.5); }
}
