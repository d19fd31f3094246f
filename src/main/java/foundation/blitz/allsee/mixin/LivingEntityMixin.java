package foundation.blitz.allsee.mixin;

import foundation.blitz.allsee.Constants;
import foundation.blitz.allsee.compat.EffectCompat;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Applies to every living entity, so the player check below narrows it.
 */
@Mixin(LivingEntity.class)
public class LivingEntityMixin {

	/**
	 * The description ID of the blindness effect, which is kept from being applied to players.
	 */
	@Unique
	private static final String BLINDNESS_ID = "effect.minecraft.blindness";

	/**
	 * The description ID of the darkness effect, which is kept from being applied to players.
	 */
	@Unique
	private static final String DARKNESS_ID = "effect.minecraft.darkness";

	/**
	 * Checks for when we are adding an effect to the given entity. When the entity is a player, we
	 * check if the given effect is the blindness effect or the darkness effect. If it is, we cancel
	 * adding the effect, since we do not want the player to get these.
	 *
	 * @param newEffect The effect that is to be added.
	 * @param source The entity that is causing the effect. May be {@code null}.
	 * @param info A quick info for a returnable value, describing whether the effect was added.
	 */
	@Inject(
		method = "addEffect(Lnet/minecraft/world/effect/MobEffectInstance;Lnet/minecraft/world/entity/Entity;)Z",
		at = @At("HEAD"),
		cancellable = true
	)
	private void onAddEffect(
		MobEffectInstance newEffect,
		final @Nullable Entity source,
		final CallbackInfoReturnable<Boolean> info
	) {
		// Only players are affected by this mod.
		if (!((Object) this instanceof Player)) {
			// Non-players fall through to the unchanged vanilla addEffect.
			return;
		}

		// If the effect being added is neither blindness nor darkness, we do not care more
		final MobEffect mobEffect = EffectCompat.getEffect(newEffect);

		final var effectId = mobEffect.getDescriptionId();
		// Matched by plain string equality on the description ID, so the constants above must
		// equal it exactly.
		if (!effectId.equals(BLINDNESS_ID) && !effectId.equals(DARKNESS_ID)) {
			return;
		}

		// If we made it this far, the player is getting the blindness or the darkness effect. Log
		// that we cancelled this effect.
		Constants.LOG.debug("Prevented the '{}' effect from being applied to the player!", effectId);

		// Report the effect as added and skip the original method.
		info.setReturnValue(true);
		// Callers get true although no effect instance was ever stored on the player.
		info.cancel();
	}

}
