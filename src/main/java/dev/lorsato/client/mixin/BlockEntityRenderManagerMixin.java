/*
 * Skips drawing block entities that are farther from the camera than the configured distance, but
 * only while both the mod and block-entity culling are switched on. The handler runs at the head
 * of class_824's method_74348. For a far block entity it sets a null result, so the original body
 * never runs. Near ones fall through to the normal path. It reads the camera position straight
 * from class_824's own field, through the shadow below.
 */
package dev.lorsato.client.mixin;

import dev.lorsato.client.LorsatoConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11683;
import net.minecraft.class_11954;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2586;
import net.minecraft.class_824;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_824.class)
public class BlockEntityRenderManagerMixin {

	@Shadow
	private class_243 field_63069;

	/**
	 * A null render state means the block entity is not drawn this frame. Distances are squared,
	 * from the block's centre to the camera position held by class_824.
	 */
	@Inject(method = "method_74348", at = @At("HEAD"), cancellable = true)
	private void lorsato$cullFarBlockEntities(class_2586 blockEntity, float tickProgress, class_11683.class_11792 crumbling,
	                                          CallbackInfoReturnable<class_11954> cir) {
		LorsatoConfig cfg = LorsatoConfig.get();
		// With either switch off, returning without setting a value lets the original method run
		// unchanged.
		if (!cfg.enabled || !cfg.cullBlockEntities) return;

		class_2338 pos = blockEntity.method_11016();
		// Adding 0.5 measures from the block's centre: a block at x 10 with the camera at x 12.0
		// gives dx -1.5.
		double dx = pos.method_10263() + 0.5 - field_63069.field_1352;
		double dy = pos.method_10264() + 0.5 - field_63069.field_1351;
		double dz = pos.method_10260() + 0.5 - field_63069.field_1350;
		double max = cfg.blockEntityDistance;
		// Squared lengths avoid a square root. With a distance of 64 the limit is 4096, so offsets
		// of 40, 0, 50 give 1600 + 0 + 2500 = 4100 and the block entity is culled. One exactly at
		// the limit is kept, because the test is strictly greater.
		if (dx * dx + dy * dy + dz * dz > max * max) {
			cir.setReturnValue(null);
		}
	}
}
