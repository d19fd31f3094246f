package foundation.blitz.allsee;

/**
 * Common logic shared by the platform entrypoints of the AllSee mod.
 */
public class AllSee {

	/**
	 * Holds no state; each call only writes one log line.
	 */
	public static void onInitialize() {
		// Print to the log, so we can see that we initialized successfully
		Constants.LOG.info("Initialized the AllSee mod successfully!");
	}

}
