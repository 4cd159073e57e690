// Stand-in for the game's Direction, horizontal ones only.
package net.minecraft;

public enum class_2350 {
    field_11035, field_11039, field_11043, field_11034;

    private static final String[] NAMES = {"south", "west", "north", "east"};

    static class_2350 fromYaw(double yaw) { return values()[(int) Math.floor(yaw / 90.0 + 0.5) & 3]; }

    public String method_10151() { return NAMES[ordinal()]; }
}
