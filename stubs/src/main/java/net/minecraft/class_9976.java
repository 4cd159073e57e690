// Stand-in for the game's WeatherRendering: draws the precipitation of a frame.
package net.minecraft;

public class class_9976 {
    boolean drawn;

    public void method_62320(class_4597 vertexConsumers, class_243 cameraPos, class_12077 state) { drawn = true; }
}
