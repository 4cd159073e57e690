// Stand-in for the game's ParticleManager: keeps the live particles and ages them each tick.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_702 {
    private final List<class_703> particles = new ArrayList<>();

    public class_703 method_3056(class_2394 effect, double x, double y, double z, double dx, double dy, double dz) {
        class_703 particle = new class_703();
        particles.add(particle);
        return particle;
    }

    public String method_3052() { return String.valueOf(particles.size()); }

    void tick() { particles.removeIf(class_703::tick); }
}
