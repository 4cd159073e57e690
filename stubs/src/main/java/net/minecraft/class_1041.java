// Stand-in for the game's Window: a 1280x720 GLFW window at GUI scale 2.
package net.minecraft;

public class class_1041 {
    static final int WIDTH = 1280;
    static final int HEIGHT = 720;
    static final int SCALE = 2;
    private final long handle;

    class_1041(long handle) { this.handle = handle; }

    public long method_4490() { return handle; }
    public int method_4486() { return WIDTH / SCALE; }
    public int method_4502() { return HEIGHT / SCALE; }
}
