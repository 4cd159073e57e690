// Stand-in for the game's Entity: an id, a position and facing, a box of its size, a custom name.
package net.minecraft;

public class class_1297 {
    private static int nextId;
    /**
     * Ids come from a plain static counter here, while the game draws them from an atomic one.
     */
    private final int id = nextId++;
    private final class_1937 world;
    private final double width;
    private final double height;
    public double x, y, z;
    public float yaw, pitch;
    public String customName;

    protected class_1297(class_1937 world, double x, double y, double z, double width, double height) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
        this.width = width;
        this.height = height;
    }

    public int method_5628() { return id; }

    /**
     * Rebuilt from the position on each call, while the game keeps a stored box.
     */
    public class_238 method_5829() { return new class_238(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2); }

    public class_1937 method_73183() { return world; }

    public boolean method_16914() { return customName != null; }

    public double method_5649(double x, double y, double z) {
        return (this.x - x) * (this.x - x) + (this.y - y) * (this.y - y) + (this.z - z) * (this.z - z);
    }

    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
    public int method_31477() { return (int) Math.floor(x); }
    public int method_31478() { return (int) Math.floor(y); }
    public int method_31479() { return (int) Math.floor(z); }

    public class_2350 method_5735() { return class_2350.fromYaw(yaw); }
}
