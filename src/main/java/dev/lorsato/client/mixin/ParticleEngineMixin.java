/*
 * Can cancel class_702.method_3056 at its start so it returns null instead of a class_703. Two
 * filters apply when enabled: reduceParticles lets a fixed share of every 100 calls through, and
 * capParticles drops calls far from field_1724 or once the count from method_3052 reaches
 * maxParticles. The counter field is the only state kept between calls.
 */
package dev.lorsato.client.mixin;

import dev.lorsato.client.LorsatoConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2394;
import net.minecraft.class_310;
import net.minecraft.class_702;
import net.minecraft.class_703;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_702.class)
public abstract class ParticleEngineMixin {

	/**
	 * Cycles through 0 to 99 for each class_702 instance and advances on every call that reaches
	 * the reduceParticles step.
	 */
	@Unique
	private int lorsato$counter = 0;

	@Shadow
	public abstract String method_3052();

	@Inject(method = "method_3056", at = @At("HEAD"), cancellable = true)
	private void lorsato$limitParticles(class_2394 options, double x, double y, double z,
	                                    double xSpeed, double ySpeed, double zSpeed,
	                                    CallbackInfoReturnable<class_703> cir) {
		LorsatoConfig cfg = LorsatoConfig.get();
		if (!cfg.enabled) return;

		if (cfg.reduceParticles && cfg.particlePercent < 100) {
			lorsato$counter = (lorsato$counter + 1) % 100;
			// With particlePercent 30, counter values 0 to 29 pass and 30 to 99 are dropped,
			// keeping 30 of each 100 calls.
			if (lorsato$counter >= cfg.particlePercent) {
				cir.setReturnValue(null);
				return;
			}
		}

		if (cfg.capParticles) {
			class_310 mc = class_310.method_1551();
			if (mc.field_1724 != null) {
				double dx = x - mc.field_1724.method_23317();
				double dy = y - mc.field_1724.method_23318();
				double dz = z - mc.field_1724.method_23321();
				// Drop particles more than 48 blocks from the player
				if (dx * dx + dy * dy + dz * dz > 2304.0) {
					cir.setReturnValue(null);
					return;
				}
			}

			// The particle count is only exposed as a string
			try {
				// A count string that fails to parse leaves the call to proceed unchanged.
				if (Integer.parseInt(method_3052()) >= cfg.maxParticles) {
					cir.setReturnValue(null);
				}
			} catch (NumberFormatException ignored) {
			}
		}
	}
}
