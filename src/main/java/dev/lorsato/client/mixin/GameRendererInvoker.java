/*
 * Exposes class_757's method_62904 through an invoker, so other code can cast a class_757 instance
 * to this interface and pass a class_2960.
 */
package dev.lorsato.client.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_757;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Environment(EnvType.CLIENT)
@Mixin(class_757.class)
public interface GameRendererInvoker {

	@Invoker("method_62904")
	void lorsato$setPostEffect(class_2960 identifier);
}
