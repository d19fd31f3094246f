package foundation.blitz.allsee;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Constants for the AllSee mod.
 */
public final class Constants {

	/**
	 * The unique identifier for the AllSee mod.
	 */
	public static final String MOD_ID = "allsee";

	/**
	 * The human-readable, pretty display name of the AllSee mod.
	 */
	public static final String MOD_NAME = "AllSee";

	/**
	 * The logger for the AllSee mod.
	 */
	public static final Logger LOG = LoggerFactory.getLogger(MOD_NAME);

}
