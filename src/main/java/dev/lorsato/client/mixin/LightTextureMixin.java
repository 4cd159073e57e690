/*
 * Replaces the value that class_765.method_3313 reads through class_7172.method_41753 with 15.0
 * when enabled and fullbright are both on.
 */
package dev.lorsato.client.mixin;

import dev.lorsato.client.LorsatoConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_7172;
import net.minecraft.class_765;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Environment(EnvType.CLIENT)
@Mixin(class_765.class)
public class LightTextureMixin {

	@Redirect(method = "method_3313",
	          at = @At(value = "INVOKE", target = "Lnet/minecraft/class_7172;method_41753()Ljava/lang/Object;"))
	private Object lorsato$fullbright(class_7172<?> instance) {
		LorsatoConfig cfg = LorsatoConfig.get();
		class_310 mc = class_310.method_1551();
		// An identity check against field_1690.method_42473() limits the override to that one
		// option, so other class_7172 reads in method_3313 still get real values.
		if (cfg.enabled && cfg.fullbright && instance == mc.field_1690.method_42473()) {
			return 15.0;
		}
		return instance.method_41753();
	}
}
