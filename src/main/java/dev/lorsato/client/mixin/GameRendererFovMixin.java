/*
 * Divides the float returned by class_757.method_3196 by the configured zoomLevel, but only when
 * useOptionFov is true and LorsatoClient.isZooming() reports true.
 */
package dev.lorsato.client.mixin;

import dev.lorsato.client.LorsatoClient;
import dev.lorsato.client.LorsatoConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_4184;
import net.minecraft.class_757;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_757.class)
public class GameRendererFovMixin {

	@Inject(method = "method_3196", at = @At("RETURN"), cancellable = true)
	private void lorsato$zoom(class_4184 camera, float partialTick, boolean useOptionFov,
	                          CallbackInfoReturnable<Float> cir) {
		if (!useOptionFov || !LorsatoClient.isZooming()) return;

		int level = LorsatoConfig.get().zoomLevel;
		// The division happens in float, so a returned 70 with zoomLevel 4 becomes 17.5.
		cir.setReturnValue(cir.getReturnValueF() / level);
	}
}
