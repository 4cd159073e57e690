// Stand-in for the game's AttackIndicator.
package net.minecraft;

public enum class_4061 {
    field_18151("off"), field_18152("crosshair"), field_18153("hotbar");

    private final String name;

    class_4061(String name) { this.name = name; }

    @Override
    public String toString() { return name; }
}
