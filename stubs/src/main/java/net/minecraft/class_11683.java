// Stand-in for the game's ModelCommandRenderer, for its CrumblingOverlayCommand.
package net.minecraft;

public class class_11683 {
    public static class class_11792 {
    }
}
