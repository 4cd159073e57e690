// Stand-in for the game's ClickableWidget: a box with a message, an optional tooltip and an active flag.
package net.minecraft;

public abstract class class_339 implements class_364 {
    public final int x;
    public final int y;
    public final int width;
    public final int height;
    public boolean field_22763 = true;
    public class_2561 message;
    class_7919 tooltip;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void method_25355(class_2561 message) { this.message = message; }

    public void method_47400(class_7919 tooltip) { this.tooltip = tooltip; }

    boolean isMouseOver(double mouseX, double mouseY) {
        // Ignores the active flag, while the game's check also needs the widget to be active and
        // visible.
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    abstract void onClick(double mouseX, double mouseY);

    void onDrag(double mouseX, double mouseY) {}

    void render(class_332 context, class_327 renderer) {
        context.method_25294(x, y, x + width, y + height, field_22763 ? 0xFF404040 : 0xFF202020);
        context.method_27534(renderer, message, x + width / 2, y + (height - 8) / 2, field_22763 ? 0xFFFFFFFF : 0xFFA0A0A0);
    }
}
