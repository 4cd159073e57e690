// Stand-in for the game's LightmapTextureManager: each frame's brightness comes from the gamma option.
package net.minecraft;

public class class_765 {
    private final class_310 client;
    double brightness;

    class_765(class_310 client) { this.client = client; }

    public void method_3313(float tickProgress) {
        brightness = (Double) client.field_1690.method_42473().method_41753();
    }
}
