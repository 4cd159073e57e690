// Stand-in for the game's BlockEntityRenderState.
package net.minecraft;

public class class_11954 {
}
