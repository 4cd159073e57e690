/*
 * Rewrites the integer returned by class_9919.method_61937 from LorsatoConfig: while method_1569
 * is false and dynamicFps is on, the value is capped at unfocusedFps; otherwise a non-zero
 * fpsLimit replaces it while field_1687 is set.
 */
package dev.lorsato.client.mixin;

import dev.lorsato.client.LorsatoConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_9919;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_9919.class)
public class FramerateLimitTrackerMixin {

	@Inject(method = "method_61937", at = @At("RETURN"), cancellable = true)
	private void lorsato$adjustFps(CallbackInfoReturnable<Integer> cir) {
		LorsatoConfig cfg = LorsatoConfig.get();
		if (!cfg.enabled) return;

		class_310 mc = class_310.method_1551();

		// Check dynamic FPS first (applies even when no world is loaded, e.g. menus)
		if (cfg.dynamicFps && !mc.method_1569()) {
			// Only lowers the value, so a result already at or below unfocusedFps is kept.
			if (cir.getReturnValue() > cfg.unfocusedFps) {
				cir.setReturnValue(cfg.unfocusedFps);
			}
			return;
		}

		if (cfg.fpsLimit == 0 || mc.field_1687 == null) return;

		// A negative fpsLimit becomes Integer.MAX_VALUE, while zero has already returned and keeps
		// the original value.
		int limit = cfg.fpsLimit < 0 ? Integer.MAX_VALUE : cfg.fpsLimit;
		cir.setReturnValue(limit);
	}
}
