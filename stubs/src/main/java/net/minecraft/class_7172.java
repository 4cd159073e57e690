// Stand-in for the game's SimpleOption: a value saved in options.txt under its key. Numbers keep a
// range and get a slider; booleans and enums cycle through their values.
package net.minecraft;

import java.util.List;

public final class class_7172<T> {
    final String key;
    private final List<T> values;
    private final double min;
    private final double max;
    private T value;

    class_7172(String key, T value, List<T> values) {
        this(key, value, values, 0, 0);
    }

    class_7172(String key, T value, double min, double max) {
        this(key, value, null, min, max);
    }

    private class_7172(String key, T value, List<T> values, double min, double max) {
        this.key = key;
        this.value = value;
        this.values = values;
        this.min = min;
        this.max = max;
    }

    public T method_41753() { return value; }

    /**
     * Any value is stored as given, with no range check and no change callback; the game validates
     * it first.
     */
    public void method_41748(T value) { this.value = value; }

    @SuppressWarnings("unchecked")
    void load(String text) {
        try {
            if (value instanceof Integer) value = (T) Integer.valueOf(text);
            else if (value instanceof Double) value = (T) Double.valueOf(text);
            else for (T candidate : values) if (candidate.toString().equals(text)) value = candidate;
        } catch (NumberFormatException ignored) {
        }
    }

    public class_339 method_18520(class_315 options, int x, int y, int width) {
        class_2561 text = class_2561.method_43470(key);
        if (values != null) return new class_5676<>(x, y, width, 20, text, values, value, (button, chosen) -> value = chosen);
        return new class_357(x, y, width, 20, text, (((Number) value).doubleValue() - min) / (max - min)) {
            {
                method_25346();
            }

            @Override
            protected void method_25346() { method_25355(class_2561.method_43470(text + ": " + value)); }

            @Override
            @SuppressWarnings("unchecked")
            protected void method_25344() {
                double chosen = min + field_22753 * (max - min);
                value = value instanceof Integer ? (T) Integer.valueOf((int) Math.round(chosen)) : (T) Double.valueOf(chosen);
            }
        };
    }
}
