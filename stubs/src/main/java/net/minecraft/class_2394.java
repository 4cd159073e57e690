// Stand-in for the game's ParticleEffect: what kind of particle to spawn.
package net.minecraft;

public interface class_2394 {
}
