// Stand-in for Minecraft's MobEffectInstance.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

/**
 * Keeps only the holder; Minecraft's class also has duration and amplifier.
 */
public class MobEffectInstance {

	private final Holder<MobEffect> effect;

	public MobEffectInstance(Holder<MobEffect> effect) {
		this.effect = effect;
	}

	public Holder<MobEffect> getEffect() {
		return effect;
	}

}
