// Stand-in for Minecraft's LivingEntity: keeps its effects.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.core.Holder;
import net.minecraft.world.effect.*;

public class LivingEntity extends Entity {

	private final Set<Holder<MobEffect>> activeEffects = new HashSet<>();

	/**
	 * Always true here, unlike Minecraft, which returns false when the entity cannot be affected.
	 */
	public boolean addEffect(MobEffectInstance effect, Entity source) {
		activeEffects.add(effect.getEffect());
		return true;
	}

	public boolean removeEffect(Holder<MobEffect> effect) {
		return activeEffects.remove(effect);
	}

	public boolean hasEffect(Holder<MobEffect> effect) {
		return activeEffects.contains(effect);
	}

}
