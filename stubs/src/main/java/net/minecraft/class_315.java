// Stand-in for the game's GameOptions: the movement and mouse key bindings, and the options the mod
// reads or shows, loaded from and written to options.txt in the game folder.
package net.minecraft;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import org.lwjgl.glfw.GLFW;

public final class class_315 {
    private static final class_304.class_11900 MOVEMENT = class_304.class_11900.method_74698(class_2960.method_60655("minecraft", "movement"));
    public final class_304 field_1894 = new class_304("key.forward", GLFW.GLFW_KEY_W, MOVEMENT);
    public final class_304 field_1913 = new class_304("key.left", GLFW.GLFW_KEY_A, MOVEMENT);
    public final class_304 field_1881 = new class_304("key.back", GLFW.GLFW_KEY_S, MOVEMENT);
    public final class_304 field_1849 = new class_304("key.right", GLFW.GLFW_KEY_D, MOVEMENT);
    public final class_304 field_1903 = new class_304("key.jump", GLFW.GLFW_KEY_SPACE, MOVEMENT);
    /**
     * Attack and use sit in the movement category here, while the game files them under gameplay.
     */
    public final class_304 field_1886 = new class_304("key.attack", class_304.MOUSE + GLFW.GLFW_MOUSE_BUTTON_LEFT, MOVEMENT);
    public final class_304 field_1904 = new class_304("key.use", class_304.MOUSE + GLFW.GLFW_MOUSE_BUTTON_RIGHT, MOVEMENT);

    final class_7172<Integer> fov = new class_7172<>("fov", 70, 30, 110);
    final class_7172<Double> gamma = new class_7172<>("gamma", 0.5, 0, 1);
    final class_7172<Integer> mipmapLevels = new class_7172<>("mipmapLevels", 4, 0, 4);
    final class_7172<Double> entityDistance = new class_7172<>("entityDistanceScaling", 1.0, 0.5, 5);
    final class_7172<Boolean> entityShadows = new class_7172<>("entityShadows", true, List.of(true, false));
    final class_7172<class_4063> graphicsMode = new class_7172<>("graphicsMode", class_4063.field_18163, List.of(class_4063.values()));
    final class_7172<Integer> biomeBlendRadius = new class_7172<>("biomeBlendRadius", 2, 0, 7);
    final class_7172<Integer> viewDistance = new class_7172<>("renderDistance", 12, 2, 32);
    final class_7172<Integer> simulationDistance = new class_7172<>("simulationDistance", 12, 5, 32);
    final class_7172<Boolean> vsync = new class_7172<>("enableVsync", true, List.of(true, false));
    final class_7172<Integer> maxFps = new class_7172<>("maxFps", 120, 10, 260);
    final class_7172<class_4061> attackIndicator = new class_7172<>("attackIndicator", class_4061.field_18152, List.of(class_4061.values()));
    final class_7172<Boolean> bobView = new class_7172<>("bobView", true, List.of(true, false));
    final class_7172<Double> fovEffectScale = new class_7172<>("fovEffectScale", 1.0, 0, 1);
    final class_7172<Double> damageTilt = new class_7172<>("damageTiltStrength", 1.0, 0, 1);
    final class_7172<Boolean> hideLightningFlashes = new class_7172<>("hideLightningFlashes", false, List.of(true, false));
    private final List<class_7172<?>> all = List.of(fov, gamma, mipmapLevels, entityDistance, entityShadows, graphicsMode, biomeBlendRadius,
            viewDistance, simulationDistance, vsync, maxFps, attackIndicator, bobView, fovEffectScale, damageTilt, hideLightningFlashes);
    private final Path file;

    class_315(Path gameDir) {
        file = gameDir.resolve("options.txt");
        if (!Files.exists(file)) return;
        try {
            for (String line : Files.readAllLines(file)) {
                String[] pair = line.split(":", 2);
                for (class_7172<?> option : all) if (pair.length == 2 && option.key.equals(pair[0])) option.load(pair[1]);
            }
        } catch (IOException e) {
            // A read failure throws here, while the game logs it and keeps its defaults.
            throw new UncheckedIOException(e);
        }
    }

    public class_7172<Integer> method_41808() { return fov; }
    public class_7172<Double> method_42473() { return gamma; }
    public class_7172<Integer> method_42563() { return mipmapLevels; }
    public class_7172<Double> method_42517() { return entityDistance; }
    public class_7172<Boolean> method_42435() { return entityShadows; }
    public class_7172<class_4063> method_42528() { return graphicsMode; }
    public class_7172<Integer> method_41805() { return biomeBlendRadius; }
    public class_7172<Integer> method_42503() { return viewDistance; }
    public class_7172<Integer> method_42510() { return simulationDistance; }
    public class_7172<Boolean> method_42433() { return vsync; }
    public class_7172<Integer> method_42524() { return maxFps; }
    public class_7172<class_4061> method_42565() { return attackIndicator; }
    public class_7172<Boolean> method_42448() { return bobView; }
    public class_7172<Double> method_42454() { return fovEffectScale; }
    public class_7172<Double> method_48974() { return damageTilt; }
    public class_7172<Boolean> method_41784() { return hideLightningFlashes; }

    public void method_1640() {
        try {
            Files.writeString(file, all.stream().map(o -> o.key + ":" + o.method_41753() + "\n").collect(Collectors.joining()));
        } catch (IOException e) {
            // A write failure also throws, where the game only logs it.
            throw new UncheckedIOException(e);
        }
    }
}
