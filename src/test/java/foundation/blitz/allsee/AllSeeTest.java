/*
 * Checks the mod against the stubbed game classes: both entrypoints log the init message, a Player
 * drops blindness and darkness but keeps speed while a plain LivingEntity keeps blindness, and
 * EffectCompat.removeEffect reports whether an effect was present. The effect checks need
 * LivingEntity woven before first use.
 */
package foundation.blitz.allsee;

import static org.junit.jupiter.api.Assertions.*;

import foundation.blitz.allsee.compat.EffectCompat;
import java.io.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import org.junit.jupiter.api.Test;

class AllSeeTest {

	/**
	 * Each call makes a new holder lambda, and the stub stores holders in a HashSet, so only this
	 * instance's getEffect() matches.
	 */
	private static MobEffectInstance effect(String id) {
		MobEffect effect = new MobEffect(id);
		return new MobEffectInstance(() -> effect);
	}

	@Test
	void bothEntrypointsInitialize() throws Exception {
		PrintStream err = System.err;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		System.setErr(new PrintStream(log, true));
		try {
			ExampleLoader.start(new String[0]);
		} finally {
			// Restored in finally so later output is not captured, even when start throws.
			System.setErr(err);
		}
		// Two messages followed by more text split into three pieces; split drops trailing empty
		// pieces, so text must follow the last one.
		assertEquals(3, log.toString().split("Initialized the AllSee mod successfully!").length);
	}

	@Test
	void playerIsSparedBlindnessAndDarknessOnly() {
		Player player = new Player();
		LivingEntity mob = new LivingEntity();
		MobEffectInstance blindness = effect("effect.minecraft.blindness");
		MobEffectInstance darkness = effect("effect.minecraft.darkness");
		MobEffectInstance speed = effect("effect.minecraft.speed");
		assertTrue(player.addEffect(blindness, null) && player.addEffect(darkness, null));
		player.addEffect(speed, null);
		mob.addEffect(blindness, null);
		assertFalse(player.hasEffect(blindness.getEffect()) || player.hasEffect(darkness.getEffect()));
		assertTrue(player.hasEffect(speed.getEffect()) && mob.hasEffect(blindness.getEffect()));
	}

	@Test
	void removeEffectAnswersWhetherOneWasThere() {
		LivingEntity mob = new LivingEntity();
		MobEffectInstance speed = effect("effect.minecraft.speed");
		mob.addEffect(speed, null);
		assertTrue(EffectCompat.removeEffect(mob, speed));
		// The first call removed speed, so nothing remains to remove.
		assertFalse(EffectCompat.removeEffect(mob, speed));
	}

}
