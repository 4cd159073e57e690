package dev.lorsato.client;

import java.util.ArrayDeque;
import java.util.Deque;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import org.lwjgl.glfw.GLFW;

/**
 * Counts left and right mouse clicks for the CPS widget. Presses are found by
 * polling, so a click shorter than one frame can be missed.
 */
@Environment(EnvType.CLIENT)
public final class ClickCounter {

    private static final long SPAN_MS = 1000;
    // Times of the presses still inside the span, oldest first.
    private static final Deque<Long> LEFT = new ArrayDeque<>();
    private static final Deque<Long> RIGHT = new ArrayDeque<>();
    private static boolean leftDown;
    private static boolean rightDown;

    private ClickCounter() {}

    /** Records a press for each button that is down now and was up at the last poll. */
    public static void poll(long window) {
        long now = System.currentTimeMillis();
        boolean left = GLFW.glfwGetMouseButton(window, GLFW.GLFW_MOUSE_BUTTON_LEFT) == GLFW.GLFW_PRESS;
        boolean right = GLFW.glfwGetMouseButton(window, GLFW.GLFW_MOUSE_BUTTON_RIGHT) == GLFW.GLFW_PRESS;
        if (left && !leftDown) LEFT.addLast(now);
        if (right && !rightDown) RIGHT.addLast(now);
        leftDown = left;
        rightDown = right;
    }

    /** Left presses in the last second. */
    public static int left() { return count(LEFT); }

    /** Right presses in the last second. */
    public static int right() { return count(RIGHT); }

    private static int count(Deque<Long> presses) {
        long oldest = System.currentTimeMillis() - SPAN_MS;
        while (!presses.isEmpty() && presses.peekFirst() <= oldest) presses.pollFirst();
        return presses.size();
    }
}
