/*
 * Stops rain and snow from being drawn while the mod and weather hiding are both on, by cancelling
 * class_9976's method_62320 at its head.
 */
package dev.lorsato.client.mixin;

import dev.lorsato.client.LorsatoConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_12077;
import net.minecraft.class_243;
import net.minecraft.class_4597;
import net.minecraft.class_9976;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_9976.class)
public class WeatherRenderingMixin {

	/**
	 * Cancelling method_62320 draws no rain or snow this frame. The weather itself, and its
	 * sounds, are untouched.
	 */
	@Inject(method = "method_62320", at = @At("HEAD"), cancellable = true)
	private void lorsato$hideWeather(class_4597 vertexConsumers, class_243 cameraPos, class_12077 state, CallbackInfo ci) {
		LorsatoConfig cfg = LorsatoConfig.get();
		// Both flags are read on every call, so a change to the config fields shows on the next
		// frame.
		if (cfg.enabled && cfg.hideWeather) ci.cancel();
	}
}
