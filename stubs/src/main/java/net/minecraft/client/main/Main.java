// Stand-in for the game's launcher: opens the window, starts the client with the world file named on
// the command line, hands it GLFW's input and runs the game loop.
package net.minecraft.client.main;

import java.nio.file.Path;

import net.minecraft.class_310;

import org.lwjgl.glfw.GLFW;

public class Main {
    public static void main(String[] args) throws Exception {
        if (!GLFW.glfwInit()) throw new IllegalStateException("GLFW could not start: no display?");
        GLFW.glfwWindowHint(GLFW.GLFW_CLIENT_API, GLFW.GLFW_NO_API);
        long window = GLFW.glfwCreateWindow(1280, 720, "Minecraft 1.21.9 (stand-in)", 0, 0);
        class_310 client = class_310.start(window, Path.of(args[0]));
        GLFW.glfwSetKeyCallback(window, (w, key, scancode, action, mods) -> client.onKey(key, action));
        GLFW.glfwSetMouseButtonCallback(window, (w, button, action, mods) -> client.onMouseButton(button, action));
        GLFW.glfwSetCursorPosCallback(window, (w, x, y) -> client.onCursor(x, y));
        GLFW.glfwSetWindowFocusCallback(window, (w, focused) -> client.onFocus(focused));
        client.run();
        GLFW.glfwTerminate();
    }
}
