// Stand-in for the game's SliderWidget: a click or drag sets the value (0 to 1) from the mouse's position.
package net.minecraft;

public abstract class class_357 extends class_339 {
    protected double field_22753;

    public class_357(int x, int y, int width, int height, class_2561 message, double value) {
        super(x, y, width, height, message);
        this.field_22753 = value;
    }

    protected abstract void method_25346();

    protected abstract void method_25344();

    @Override
    void onClick(double mouseX, double mouseY) {
        field_22753 = Math.clamp((mouseX - (x + 4)) / (width - 8), 0.0, 1.0);
        method_25346();
        method_25344();
    }

    @Override
    void onDrag(double mouseX, double mouseY) { onClick(mouseX, mouseY); }
}
