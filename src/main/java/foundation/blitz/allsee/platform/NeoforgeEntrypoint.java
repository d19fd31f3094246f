package foundation.blitz.allsee.platform;

import foundation.blitz.allsee.AllSee;
import foundation.blitz.allsee.Constants;

import net.neoforged.fml.common.Mod;

/**
 * The NeoForge entrypoint, which hooks into the common {@link AllSee} logic.
 */
@Mod(Constants.MOD_ID)
public class NeoforgeEntrypoint {

	/**
	 * NeoForge builds this class when loading the mod, running shared setup.
	 */
	public NeoforgeEntrypoint() {
		AllSee.onInitialize();
	}

}
