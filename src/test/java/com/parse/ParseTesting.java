package com.parse;

import java.net.URL;

/** Reaches the package-private parts of Parse that the tests need. */
public class ParseTesting {

	/** Undoes Parse.initialize, so that the next test's Application can run it again. */
	public static void reset() {
		try {
			Parse.eventuallyQueue.onDestroy();
		} catch (NullPointerException e) {
			// No connectivity notifier was made.
		}
		Parse.eventuallyQueue = null;
		Parse.destroy();
	}

	public static String server() {
		return ParseRESTCommand.server.toString();
	}

	/** Points the client at a port that refuses, and shortens the retries before it gives up. */
	public static void refuseConnections() throws Exception {
		ParseRESTCommand.server = new URL("http://127.0.0.1:9/parse/");
		ParseRequest.setDefaultInitialRetryDelay(1);
	}
}
