package com.ralvedex.bocialphabet;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_NEUTRAL;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import java.util.ArrayList;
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
		main = Robolectric.buildActivity(Main.class).setup().get();
	}

	/** What the stand-ins logged under tag: "Unity" for Unity's messages, "GoogleAnalytics" for hits. */
	static List<String> logs(String tag) {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	@Test
	public void eachButtonSendsItsWord() {
		for (int button : new int[] {BUTTON_NEUTRAL, BUTTON_POSITIVE, BUTTON_NEGATIVE}) {
			main.createAlertDialog("Quit?", "Progress is kept", "Later", "Yes", "No", "Menu", "OnAnswer");
			main.showAlertDialog();
			main.alertDialog.getButton(button).performClick();
			shadowOf(getMainLooper()).idle();
		}
		assertEquals(List.of("Menu.OnAnswer(neutral)", "Menu.OnAnswer(positive)", "Menu.OnAnswer(negative)"), logs("Unity"));
	}

	@Test
	public void nullLabelGivesNoButtonAndTheDialogCannotBeCancelled() {
		main.createAlertDialog("Saved", "Your game is saved", null, "OK", null, "Menu", "OnAnswer");
		main.showAlertDialog();
		assertSame(main.alertDialog, ShadowDialog.getLatestDialog());
		assertEquals(View.GONE, main.alertDialog.getButton(BUTTON_NEUTRAL).getVisibility());
		assertEquals(View.VISIBLE, main.alertDialog.getButton(BUTTON_POSITIVE).getVisibility());
		assertEquals(View.GONE, main.alertDialog.getButton(BUTTON_NEGATIVE).getVisibility());
		assertFalse(shadowOf(main.alertDialog).isCancelable());
	}

	@Test
	public void showBeforeCreateShowsNothing() {
		main.showAlertDialog();
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void sessionThenScreenViewSendsAHitWithThatIdAndScreen() {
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
		Main.logEvent("menu", "", "play");
		Main.logTimedEvent(null, "load", "", 250);
		assertEquals(List.of("id=UA-1-1 screen=null {type=event, category=menu, label=play}",
				"id=UA-1-1 screen=null {type=timing, value=250, variable=load}"), logs("GoogleAnalytics"));
	}

	@Test
	public void setTrackingIdCreatesTheTrackerLazilyAndALaterIdKeepsIt() {
		GA ga = new GA();
		ga.setTrackingID("UA-1-1");
		ga.logScreen(main, "Home");
		ga.setTrackingID("UA-2-2");
		ga.logEvent(main, "menu");
		assertEquals(List.of("id=UA-1-1 screen=Home {type=screenview}",
				"id=UA-1-1 screen=Home {type=event, category=menu}"), logs("GoogleAnalytics"));
	}
}
