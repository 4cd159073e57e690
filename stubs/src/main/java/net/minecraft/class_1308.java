// Stand-in for the game's MobEntity.
package net.minecraft;

public class class_1308 extends class_1297 {
    /**
     * Fixed size here, where the game takes it from the entity type.
     */
    public class_1308(class_1937 world, double x, double y, double z) { super(world, x, y, z, 0.6, 1.95); }

    protected class_1308(class_1937 world, double x, double y, double z, double width, double height) { super(world, x, y, z, width, height); }
}
