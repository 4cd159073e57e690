// Stand-in for the game's Particle: it lives for one second of ticks.
package net.minecraft;

public class class_703 {
    private int age;

    boolean tick() { return ++age >= 20; }
}
