// Stand-in for the game's EntityRenderDispatcher: an entity is drawn when its box is in the frustum.
package net.minecraft;

public class class_898 {
    public boolean method_3950(class_1297 entity, class_4604 frustum, double x, double y, double z) {
        return frustum.method_23093(entity.method_5829());
    }
}
