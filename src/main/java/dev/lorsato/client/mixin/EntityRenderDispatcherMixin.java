/*
 * Adds a check at the start of class_898.method_3950 that can force it to return false, driven by
 * LorsatoConfig. class_1308 instances use cullMobs and mobRenderDistance, while class_1542 and
 * class_1303 instances use cullItems and itemRenderDistance; any other entity keeps the original
 * result. A false result comes from being past the configured distance or, beyond 16 blocks, from
 * OcclusionCuller.canSee returning false.
 */
package dev.lorsato.client.mixin;

import dev.lorsato.client.OcclusionCuller;
import dev.lorsato.client.LorsatoConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1303;
import net.minecraft.class_1308;
import net.minecraft.class_1510;
import net.minecraft.class_1528;
import net.minecraft.class_1542;
import net.minecraft.class_4604;
import net.minecraft.class_898;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_898.class)
public class EntityRenderDispatcherMixin {

	@Inject(method = "method_3950", at = @At("HEAD"), cancellable = true)
	private void lorsato$cullFarEntities(class_1297 entity, class_4604 frustum, double camX, double camY, double camZ,
	                                     CallbackInfoReturnable<Boolean> cir) {
		LorsatoConfig cfg = LorsatoConfig.get();
		if (!cfg.enabled) return;

		double max;
		if (entity instanceof class_1308) {
			if (!cfg.cullMobs) return;
			// Instances of class_1510 or class_1528, and entities whose method_16914 returns true,
			// are never culled here.
			if (entity instanceof class_1510 || entity instanceof class_1528 || entity.method_16914()) return;
			max = cfg.mobRenderDistance;
		} else if (entity instanceof class_1542 || entity instanceof class_1303) {
			if (!cfg.cullItems) return;
			max = cfg.itemRenderDistance;
		} else {
			return;
		}

		double distSq = entity.method_5649(camX, camY, camZ);
		// Squared distances avoid a square root; with mobRenderDistance 64, anything farther than
		// 4096 squared units is rejected.
		if (distSq > max * max) {
			cir.setReturnValue(false);
			return;
		}

		// Occlusion test only for entities more than 16 blocks away
		if (cfg.occlusionCulling && distSq > 256 && !OcclusionCuller.canSee(entity, camX, camY, camZ)) {
			cir.setReturnValue(false);
		}
	}
}
