// Stand-in for the game's EnderDragonEntity.
package net.minecraft;

public class class_1510 extends class_1308 {
    public class_1510(class_1937 world, double x, double y, double z) { super(world, x, y, z, 16, 8); }
}
