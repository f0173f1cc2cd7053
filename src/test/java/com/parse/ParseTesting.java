/*
 * Lives in com.parse so tests can read and replace Parse's package-private server URL and retry
 * delay, and tear Parse down between tests.
 */
package com.parse;

import java.net.URL;

/** Reaches Parse's package-private parts for the tests. */
public class ParseTesting {

	/** Undoes Parse.initialize for the next test's Application. */
	public static void reset() {
		try {
			Parse.destroy();
		} catch (NullPointerException e) {
			// The eventually queue, now dropped, had no connectivity notifier: again for the rest.
			Parse.destroy();
		}
	}

	public static String server() {
		// Gives the URL Parse.initialize stored, so a test can confirm the manifest value reached
		// the client.
		return ParseRESTCommand.server.toString();
	}

	/** Points the client at a port that refuses, with short retries. */
	public static void refuseConnections() throws Exception {
		ParseRESTCommand.server = new URL("http://127.0.0.1:9/parse/");
		// A 1 ms initial retry delay keeps the failing retries short.
		ParseRequest.setDefaultInitialRetryDelay(1);
	}
}
