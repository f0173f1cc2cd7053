/*
 * Robolectric uses this Application for tests because of its Test-prefixed name; it still
 * initializes Parse in onCreate and clears it afterwards.
 */
package com.ralvedex.bocialphabet;

import com.parse.ParseTesting;

import java.lang.reflect.Method;

import org.robolectric.TestLifecycleApplication;

/** Robolectric runs tests with this Application: it resets Parse after each. */
public class TestApplication extends Application implements TestLifecycleApplication {

	@Override
	public void beforeTest(Method method) {
	}

	@Override
	public void prepareTest(Object test) {
	}

	@Override
	public void afterTest(Method method) {
		// Without this, the next test's Parse.initialize would find Parse already set up.
		ParseTesting.reset();
	}
}
