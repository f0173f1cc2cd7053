/*
 * A Unity activity that acts as a static bridge between game scripts and Android. It shows native
 * alert dialogs, manages Parse push channel subscriptions, stores the callback target used when a
 * push is opened, and forwards analytics calls to a GA instance. onCreate must run first, because
 * it fills the static context and GA fields that the static methods use. Results go back to Unity
 * only as UnitySendMessage calls that name a game object, a method and a string such as "positive"
 * or "success".
 */
package com.ralvedex.bocialphabet;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;

import com.parse.ParseException;
import com.parse.ParseInstallation;
import com.parse.ParsePush;
import com.parse.SaveCallback;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public class Main extends UnityPlayerActivity {
	public AlertDialog alertDialog;
	/**
	 * Set in onCreate to this activity, and used by both the dialog builder and every analytics
	 * call.
	 */
	public static Context mContext;
	/**
	 * BroadcastReceiver reads this pair when a push is opened.
	 */
	public static String onPushOpenCallbackObject;
	public static String onPushOpenCallbackMethod;
	private static GA ga;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		ga = new GA();
	}

	/**
	 * Only builds the dialog and keeps it in alertDialog, so showAlertDialog must be called
	 * afterwards to display it. A null label leaves that button out, and every button reports its
	 * kind to the same Unity script method. The dialog is not cancelable, so the back key cannot
	 * dismiss it.
	 */
	public void createAlertDialog(String title, String message, String neutral, String positive, String negative, final String unityScript, final String unityScriptMethod) {

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
		alertDialogBuilder.setTitle(title);
		alertDialogBuilder.setMessage(message).setCancelable(false);
		if (neutral != null) {
			alertDialogBuilder.setNeutralButton(neutral, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					UnityPlayer.UnitySendMessage(unityScript, unityScriptMethod, "neutral");
				}
			});
		}
		if (positive != null) {
			alertDialogBuilder.setPositiveButton(positive, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					UnityPlayer.UnitySendMessage(unityScript, unityScriptMethod, "positive");
				}
			});
		}
		if (negative != null) {
			alertDialogBuilder.setNegativeButton(negative, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					UnityPlayer.UnitySendMessage(unityScript, unityScriptMethod, "negative");
				}
			});
		}
		alertDialog = alertDialogBuilder.create();
	}

	/**
	 * Shows the most recently built dialog; calling this before createAlertDialog does nothing.
	 */
	public void showAlertDialog() {
		if (alertDialog != null) {
			alertDialog.show();
		}
	}

	/**
	 * Unity hears "success" or "failed" only when unityScript is non-empty. In both outcomes, the
	 * current installation is then saved in the background.
	 */
	public static void subscribeChannel(String channelName, final String unityScript, final String unityScriptMethod) {
		ParsePush.subscribeInBackground(channelName, new SaveCallback() {
			@Override
			public void done(ParseException e) {
				if (e == null) {
					if (unityScript != null && !unityScript.equals("")) {
						UnityPlayer.UnitySendMessage(unityScript, unityScriptMethod, "success");
					}
					ParseInstallation.getCurrentInstallation().saveInBackground();
					Log.d("com.parse.push", "successfully subscribed to the broadcast channel.");
				} else {
					if (unityScript != null && !unityScript.equals("")) {
						UnityPlayer.UnitySendMessage(unityScript, unityScriptMethod, "failed");
					}
					ParseInstallation.getCurrentInstallation().saveInBackground();
					Log.e("com.parse.push", "failed to subscribe for push", e);
				}
			}
		});
	}

	/**
	 * Follows the same flow as subscribeChannel, with the same Unity messages and installation
	 * save.
	 */
	public static void unsubscribeChannel(String channelName, final String unityScript, final String unityScriptMethod) {
		ParsePush.unsubscribeInBackground(channelName, new SaveCallback() {
			@Override
			public void done(ParseException e) {
				if (e == null) {
					if (unityScript != null && !unityScript.equals("")) {
						UnityPlayer.UnitySendMessage(unityScript, unityScriptMethod, "success");
					}
					ParseInstallation.getCurrentInstallation().saveInBackground();
					Log.d("com.parse.push", "successfully subscribed to the broadcast channel.");
				} else {
					if (unityScript != null && !unityScript.equals("")) {
						UnityPlayer.UnitySendMessage(unityScript, unityScriptMethod, "failed");
					}
					ParseInstallation.getCurrentInstallation().saveInBackground();
					Log.e("com.parse.push", "failed to subscribe for push", e);
				}
			}
		});
	}

	/**
	 * Passing null for either name stops opened pushes from being forwarded to Unity.
	 */
	public static void setPushCallback(String gameObject, String objectMethod) {
		onPushOpenCallbackObject = gameObject;
		onPushOpenCallbackMethod = objectMethod;
	}



	/**
	 * Creates a fresh tracker with this id and replaces any tracker that GA already holds.
	 */
	public static void startSession(String id) {
		Log.d("GGoogleAnalytics","trackingID = " + id);
		ga.startSession(mContext, id);
	}

	/**
	 * Always returns true.
	 */
	public static boolean isAvailable() {
		Log.d("GGoogleAnalytics","available = masuk");
		return true;
	}

	public static void logScreen(String screen) {
		Log.d("GGoogleAnalytics","screen = " + screen);
		ga.logScreen(mContext, screen);
	}

	public static void logEvent(String category, String action, String label) {
		Log.d("GGoogleAnalytics","category = " + category + " action = " + action + " label = " + label);
		// All three strings are always passed, and GA skips the ones that are null or empty.
		ga.logEvent(mContext, category, action, label);
	}

	public static void logTimedEvent(String category, String variable, String label, long time) {
		Log.d("GGoogleAnalytics","category = " + category + " variable = " + variable + " label = " + label + " time = " + time);
		// Time moves to the front here because GA takes it before the varargs fields.
		ga.logTimedEvent(mContext, time, category, variable, label);
	}

}
