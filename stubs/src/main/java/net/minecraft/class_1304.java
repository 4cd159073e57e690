// Stand-in for the game's EquipmentSlot, armour slots only.
package net.minecraft;

public enum class_1304 {
    field_6169, field_6174, field_6172, field_6166;

    static class_1304 named(String name) { return values()[java.util.List.of("head", "chest", "legs", "feet").indexOf(name)]; }
}
