/*
 * Replays a tab-separated script against a launched Main. It prints each line, followed by the
 * Unity and GoogleAnalytics entries that line produced, and seen marks how far the log has already
 * been printed. A line is tap with a button word, open with a push payload, or a Main method name
 * with its arguments.
 */
package com.ralvedex.bocialphabet;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Plays Unity: launches Main, then runs each line of -Dcalls (see README), printing what it sent. */
@RunWith(RobolectricTestRunner.class)
public class UnityHost {

	@Test
	public void play() throws Exception {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		int seen = 0;
		for (String line : Files.readAllLines(Path.of(System.getProperty("calls")))) {
			// A limit of -1 keeps trailing empty fields, so empty arguments still reach the
			// method.
			String[] args = line.split("\t", -1);
			if (args[0].equals("tap")) {
				// BUTTON_POSITIVE is -1, BUTTON_NEGATIVE -2, BUTTON_NEUTRAL -3.
				main.alertDialog.getButton(-1 - List.of("positive", "negative", "neutral").indexOf(args[1])).performClick();
			} else if (args[0].equals("open")) {
				MainTest.openPush(main, args[1]);
			} else {
				for (Method method : Main.class.getMethods()) {
					if (method.getName().equals(args[0])) {
						// Every argument is passed to invoke as a String, except logTimedEvent's
						// fourth, which is converted to its long time.
						Object[] values = List.of(args).subList(1, args.length).toArray();
						if (args[0].equals("logTimedEvent")) {
							values[3] = Long.valueOf(args[4]);
						}
						method.invoke(main, values);
					}
				}
			}
			// After a channel call, waits for one more Parse answer than already logged; any other
			// call only idles the looper.
			MainTest.awaitParse(args[0].endsWith("Channel") ? ShadowLog.getLogsForTag("com.parse.push").size() + 1 : 0);
			System.out.println(line);
			List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
			for (ShadowLog.LogItem item : logs.subList(seen, logs.size())) {
				if (item.tag.equals("Unity") || item.tag.equals("GoogleAnalytics")) {
					System.out.println("\t" + item.tag + ": " + item.msg);
				}
			}
			seen = logs.size();
		}
	}
}
