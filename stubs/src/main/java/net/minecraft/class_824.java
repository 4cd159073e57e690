// Stand-in for the game's BlockEntityRenderManager: each block entity gets a render state to draw.
package net.minecraft;

public class class_824 {
    private class_243 field_63069;

    void configure(class_243 cameraPos) { field_63069 = cameraPos; }

    public class_11954 method_74348(class_2586 blockEntity, float tickProgress, class_11683.class_11792 crumbling) {
        return new class_11954();
    }
}
