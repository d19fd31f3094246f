// Stand-in for Minecraft's MobEffect.
package net.minecraft.world.effect;

public class MobEffect {

	private final String descriptionId;

	/**
	 * Minecraft's constructor takes a category and colour instead of an id.
	 */
	public MobEffect(String descriptionId) {
		this.descriptionId = descriptionId;
	}

	public String getDescriptionId() {
		return descriptionId;
	}

}
