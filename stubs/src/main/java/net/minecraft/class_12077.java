// Stand-in for the game's WeatherRenderState.
package net.minecraft;

public class class_12077 {
}
