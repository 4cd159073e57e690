// Stand-in for the game's Camera: at the player's eyes, facing where the player faces.
package net.minecraft;

public class class_4184 {
    class_243 pos = new class_243(0, 0, 0);
    float yaw;
    float pitch;

    void update(class_1297 focused) {
        pos = new class_243(focused.x, focused.y + 1.62, focused.z);
        yaw = focused.yaw;
        pitch = focused.pitch;
    }
}
