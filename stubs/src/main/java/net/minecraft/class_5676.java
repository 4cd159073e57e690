// Stand-in for the game's CyclingButtonWidget: each click moves to the next value and reports it.
package net.minecraft;

import java.util.List;

public class class_5676<T> extends class_339 {
    private final class_2561 label;
    private final List<T> values;
    private final class_5679<T> callback;
    private T value;

    class_5676(int x, int y, int width, int height, class_2561 label, List<T> values, T value, class_5679<T> callback) {
        super(x, y, width, height, label);
        this.label = label;
        this.values = values;
        this.callback = callback;
        show(value);
    }

    public static class_5677<Boolean> method_32614(boolean initial) { return new class_5677<>(List.of(true, false), initial); }

    private void show(T value) {
        this.value = value;
        // Values other than booleans show their toString here, while the game uses the text
        // function given to its builder.
        String text = value instanceof Boolean on ? class_2561.method_43471(on ? "options.on" : "options.off").toString() : value.toString();
        method_25355(class_2561.method_43470(label + ": " + text));
    }

    @Override
    void onClick(double mouseX, double mouseY) {
        // This always steps forward; the game steps backward when shift is held.
        show(values.get((values.indexOf(value) + 1) % values.size()));
        callback.onValueChange(this, value);
    }

    public interface class_5679<T> {
        void onValueChange(class_5676<T> button, T value);
    }

    public static final class class_5677<T> {
        private final List<T> values;
        private final T initial;

        class_5677(List<T> values, T initial) {
            this.values = values;
            this.initial = initial;
        }

        public class_5676<T> method_32617(int x, int y, int width, int height, class_2561 label, class_5679<T> callback) {
            return new class_5676<>(x, y, width, height, label, values, initial, callback);
        }
    }
}
