// Stand-in for the game's ItemStack: an item id with its damage and maximum damage.
package net.minecraft;

public class class_1799 {
    public static final class_1799 EMPTY = new class_1799("minecraft:air", 0, 0);
    final String id;
    private final int maxDamage;
    private final int damage;

    class_1799(String id, int maxDamage, int damage) {
        this.id = id;
        this.maxDamage = maxDamage;
        this.damage = damage;
    }

    public boolean method_7960() { return this == EMPTY; }
    public int method_7936() { return maxDamage; }
    public int method_7919() { return damage; }
}
