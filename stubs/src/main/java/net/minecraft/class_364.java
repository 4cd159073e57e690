// Stand-in for the game's Element: what a screen holds as a child.
package net.minecraft;

public interface class_364 {
}
