/*
 * Drives a launched Main under Robolectric and checks what it sends by reading log entries:
 * "Unity" for game messages and "GoogleAnalytics" for hits. Main logs each Parse answer under
 * com.parse.push, and awaitParse idles the main looper until enough of those exist before a test
 * asserts. The subscribe tests need a Parse Server running at the manifest address and
 * PARSE_MASTER_KEY set in the environment, because they read the saved installation back.
 */
package com.ralvedex.bocialphabet;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_NEUTRAL;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.parse.ParseInstallation;
import com.parse.ParseTesting;

import java.net.URL;
import java.net.URLConnection;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	Main main;

	@Before
	public void launch() {
		// setup takes Main through its launch lifecycle; TestApplication resets Parse after every
		// test, so each launch initializes it afresh.
		main = Robolectric.buildActivity(Main.class).setup().get();
	}

	/** What a stand-in logged: tag "Unity" or "GoogleAnalytics". */
	static List<String> logs(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).toList();
	}

	/** Idles the main looper until Main has logged n answers of Parse, for 20 s at most. */
	static void awaitParse(int n) throws InterruptedException {
		// At most 1000 rounds of 20 ms bound the wait to 20 s, and the loop stops as soon as n
		// entries exist; n = 0 skips the loop.
		for (int i = 0; i < 1000 && ShadowLog.getLogsForTag("com.parse.push").size() < n; i++) {
			shadowOf(getMainLooper()).idle();
			Thread.sleep(20);
		}
		// This last idle makes sure anything posted with the n-th entry has run before the caller
		// reads the logs.
		shadowOf(getMainLooper()).idle();
	}

	/** The current installation as the Parse Server holds it, read with the master key. */
	static String installationOnServer() throws Exception {
		// The object id exists only once a save has reached the server, so call this after
		// awaitParse.
		URLConnection connection = new URL(ParseTesting.server() + "installations/" + ParseInstallation.getCurrentInstallation().getObjectId()).openConnection();
		connection.setRequestProperty("X-Parse-Application-Id", "bocialphabet");
		// The master key must match the server's, so the environment variable has to be set for
		// these tests.
		connection.setRequestProperty("X-Parse-Master-Key", System.getenv("PARSE_MASTER_KEY"));
		return new String(connection.getInputStream().readAllBytes());
	}

	static void openPush(Main main, String json) {
		// setPackage keeps the broadcast to this app; com.parse.Data carries the push payload as
		// JSON, and idle delivers it before returning.
		main.sendBroadcast(new Intent("com.parse.push.intent.OPEN").setPackage(main.getPackageName()).putExtra("com.parse.Data", json));
		shadowOf(getMainLooper()).idle();
	}

	@Test
	public void launchPointsParseAtTheManifestServer() {
		// Equals the manifest's com.parse.SERVER_URL, which Application passed to
		// Parse.initialize.
		assertEquals("http://127.0.0.1:1337/parse/", ParseTesting.server());
	}

	@Test
	public void subscribeSendsSuccessAndTheServerHoldsTheChannel() throws Exception {
		// Arguments are channel, game object and method, so the answer goes to Push.OnSubscribe.
		Main.subscribeChannel("news", "Push", "OnSubscribe");
		awaitParse(1);
		assertEquals(List.of("Push.OnSubscribe(success)"), logs("Unity"));
		// A substring match on the raw JSON, so the channels must be exactly ["news"].
		assertTrue(installationOnServer().contains("\"channels\":[\"news\"]"));
	}

	@Test
	public void subscribeSendsFailedWhenTheServerIsUnreachable() throws Exception {
		// Redirecting after launch makes the save fail after short retries, and Main then reports
		// failed.
		ParseTesting.refuseConnections();
		Main.subscribeChannel("news", "Push", "OnSubscribe");
		awaitParse(1);
		assertEquals(List.of("Push.OnSubscribe(failed)"), logs("Unity"));
	}

	@Test
	public void unsubscribeRemovesTheChannelThatASubscribeWithEmptyScriptSavedSilently() throws Exception {
		// An empty game object still saves the channel but sends no message, which is why the
		// Unity log stays empty.
		Main.subscribeChannel("news", "", "OnSubscribe");
		awaitParse(1);
		assertEquals(List.of(), logs("Unity"));
		assertTrue(installationOnServer().contains("\"channels\":[\"news\"]"));
		Main.unsubscribeChannel("news", "Push", "OnUnsubscribe");
		// awaitParse counts all com.parse.push entries, including the first subscribe's, so the
		// second answer needs n = 2.
		awaitParse(2);
		assertEquals(List.of("Push.OnUnsubscribe(success)"), logs("Unity"));
		// Removing the only channel leaves an empty array on the server.
		assertTrue(installationOnServer().contains("\"channels\":[]"));
	}

	@Test
	public void openedPushSendsItsAlert() {
		Main.setPushCallback("Push", "OnOpen");
		openPush(main, "{\"alert\":\"Hi\"}");
		assertEquals(List.of("Push.OnOpen(Hi)"), logs("Unity"));
	}

	@Test
	public void openedPushSendsNothingWhileUnsetAndEmptyWithoutAlertOrWithBadJson() {
		// With null names, an opened push sends nothing at all.
		Main.setPushCallback(null, null);
		openPush(main, "{\"alert\":\"Hi\"}");
		Main.setPushCallback("Push", "OnOpen");
		// A payload without alert and one that is not valid JSON each send an empty message,
		// giving the two Push.OnOpen() entries.
		openPush(main, "{\"badge\":1}");
		openPush(main, "{bad");
		assertEquals(List.of("Push.OnOpen()", "Push.OnOpen()"), logs("Unity"));
	}

	@Test
	public void eachButtonSendsItsWord() {
		for (int button : new int[] {BUTTON_NEUTRAL, BUTTON_POSITIVE, BUTTON_NEGATIVE}) {
			// The dialog is recreated each round because a click closes it; labels go neutral,
			// positive, negative, so "Later" is neutral.
			main.createAlertDialog("Quit?", "", "Later", "Yes", "No", "Menu", "OnAnswer");
			main.showAlertDialog();
			main.alertDialog.getButton(button).performClick();
			// Runs the posted click handling before the next round.
			shadowOf(getMainLooper()).idle();
		}
		assertEquals(List.of("Menu.OnAnswer(neutral)", "Menu.OnAnswer(positive)", "Menu.OnAnswer(negative)"), logs("Unity"));
	}

	@Test
	public void nullLabelGivesNoButtonAndTheDialogCannotBeCancelled() {
		// Arguments are title, message, then the neutral, positive and negative labels, then game
		// object and method.
		main.createAlertDialog("Saved", "", null, "OK", null, "Menu", "OnAnswer");
		main.showAlertDialog();
		assertSame(main.alertDialog, ShadowDialog.getLatestDialog());
		assertEquals(View.GONE, main.alertDialog.getButton(BUTTON_NEUTRAL).getVisibility());
		assertEquals(View.GONE, main.alertDialog.getButton(BUTTON_NEGATIVE).getVisibility());
		// With no neutral or negative button the dialog is not cancelable, so only OK closes it.
		assertFalse(shadowOf(main.alertDialog).isCancelable());
	}

	@Test
	public void showBeforeCreateShowsNothing() {
		// Without createAlertDialog, alertDialog is still null, and show must neither throw nor
		// display anything.
		main.showAlertDialog();
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void sessionThenScreenViewSendsAHitWithThatIdAndScreen() {
		// The tracker logs its id and screen with every hit, so the screen set by logScreen shows
		// up in the hit.
		Main.startSession("UA-1-1");
		Main.logScreen("Home");
		assertEquals(List.of("id=UA-1-1 screen=Home {type=screenview}"), logs("GoogleAnalytics"));
	}

	@Test
	public void analyticsIsAvailable() {
		assertTrue(Main.isAvailable());
	}

	@Test
	public void emptyOrNullFieldsStayUnsetAndTheTimeIsTheValue() {
		Main.startSession("UA-1-1");
		// Arguments are category, action and label; the empty action is left out instead of being
		// set to "".
		Main.logEvent("menu", "", "play");
		// Arguments are category, variable, label and time; the null category and the empty label
		// stay unset, 250 becomes value, and screen stays null because this session set none.
		Main.logTimedEvent(null, "load", "", 250);
		assertEquals(List.of("id=UA-1-1 screen=null {type=event, category=menu, label=play}",
				"id=UA-1-1 screen=null {type=timing, value=250, variable=load}"), logs("GoogleAnalytics"));
	}

	@Test
	public void setTrackingIdCreatesTheTrackerLazilyAndALaterIdKeepsIt() {
		// GA is used directly, with main as its Context; the tracker is created on the first log
		// with UA-1-1.
		GA ga = new GA();
		ga.setTrackingID("UA-1-1");
		ga.logScreen(main, "Home");
		// A tracker already exists, so this id is ignored, and the remembered screen Home also
		// carries into the event hit.
		ga.setTrackingID("UA-2-2");
		ga.logEvent(main, "menu");
		assertEquals(List.of("id=UA-1-1 screen=Home {type=screenview}",
				"id=UA-1-1 screen=Home {type=event, category=menu}"), logs("GoogleAnalytics"));
	}
}
