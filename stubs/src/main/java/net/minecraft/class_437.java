// Stand-in for the game's Screen: holds its widgets, hands them clicks and drags, draws them and their
// tooltips, and closes on ESC.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.glfw.GLFW;

public abstract class class_437 {
    protected final class_2561 field_22785;
    protected class_310 field_22787;
    protected int field_22789;
    protected int field_22790;
    protected class_327 field_22793;
    public final List<class_339> children = new ArrayList<>();
    private class_339 dragged;

    protected class_437(class_2561 title) { this.field_22785 = title; }

    void init(class_310 client, int width, int height) {
        field_22787 = client;
        field_22789 = width;
        field_22790 = height;
        field_22793 = client.field_1772;
        method_41843();
    }

    protected void method_25426() {}

    /**
     * Any child that is not a class_339 throws ClassCastException here, while the game accepts any
     * drawable, selectable element.
     */
    protected <T extends class_364> T method_37063(T child) {
        children.add((class_339) child);
        return child;
    }

    protected final void method_41843() {
        children.clear();
        method_25426();
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_339 child : children) child.render(context, field_22793);
        for (class_339 child : children) {
            if (child.tooltip != null && child.isMouseOver(mouseX, mouseY)) {
                context.method_51433(field_22793, child.tooltip.text().toString(), mouseX + 12, mouseY - 12, 0xFFFFFFFF, true);
            }
        }
    }

    public void method_25419() { field_22787.method_1507(null); }

    public void mouseClicked(double mouseX, double mouseY) {
        for (class_339 child : List.copyOf(children)) {
            if (child.field_22763 && child.isMouseOver(mouseX, mouseY)) {
                dragged = child;
                child.onClick(mouseX, mouseY);
                return;
            }
        }
    }

    public void mouseDragged(double mouseX, double mouseY) {
        if (dragged != null) dragged.onDrag(mouseX, mouseY);
    }

    public void mouseReleased() { dragged = null; }

    /**
     * ESC always closes here, and other keys do nothing; the game first asks whether the screen
     * may close on ESC, and it also handles other keys.
     */
    public void keyPressed(int key) {
        if (key == GLFW.GLFW_KEY_ESCAPE) method_25419();
    }
}
