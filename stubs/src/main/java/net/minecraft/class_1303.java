// Stand-in for the game's ExperienceOrbEntity.
package net.minecraft;

public class class_1303 extends class_1297 {
    public class_1303(class_1937 world, double x, double y, double z) { super(world, x, y, z, 0.5, 0.5); }
}
