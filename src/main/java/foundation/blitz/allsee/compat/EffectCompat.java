package foundation.blitz.allsee.compat;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;

/**
 * A compat layer that provides methods for interacting with effects through platform-specific
 * methods and classes.
 */
public final class EffectCompat {

	/**
	 * Gets the mob effect as a value.
	 *
	 * @param effect The effect that should be used.
	 * @return The mob effect held by the given effect instance.
	 */
	public static MobEffect getEffect(final MobEffectInstance effect) {
		// getEffect() returns a holder; value() unwraps it to the MobEffect itself.
		return effect.getEffect().value();
	}

	/**
	 * Removes the given effect from the given living entity.
	 *
	 * @param entity The entity from which the effect should be removed.
	 * @param effect The effect that should be removed.
	 * @return {@code true} if the current effect was removed successfully.
	 */
	public static boolean removeEffect(final LivingEntity entity, final MobEffectInstance effect) {
		// Removes by effect type, so any instance of that type goes, whatever its amplifier or
		// duration.
		return entity.removeEffect(effect.getEffect());
	}

}
