// Stand-in for the game's Particle: it lives for one second of ticks.
package net.minecraft;

public class class_703 {
    private int age;

    /** Ages one tick; true once it has died. */
    boolean tick() { return ++age >= 20; }
}
