/*
 * When the user opens a push notification, this lets the Parse base receiver handle the open
 * first. It then parses the push payload JSON from the intent extras and logs every key and value.
 * Finally it forwards the "alert" value to the Unity object and method that were registered
 * through Main.setPushCallback.
 */
package com.ralvedex.bocialphabet;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.parse.ParsePushBroadcastReceiver;
import com.unity3d.player.UnityPlayer;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class BroadcastReceiver extends ParsePushBroadcastReceiver {

	@Override
	protected void onPushOpen(Context context, Intent intent) {
		super.onPushOpen(context, intent);
		// This stays empty if the payload has no alert key or fails to parse, so Unity still gets
		// a message, with an empty string.
		String alert = "";
		try {
			JSONObject json = new JSONObject(intent.getExtras().getString("com.parse.Data"));
			Iterator<String> itr = json.keys();
			while (itr.hasNext()) {
				String key = itr.next();
				Log.d("Broadcast", "..." + key + " => " + json.getString(key));
				if (key.equals("alert")) {
					alert = json.getString(key);
				}
			}
		} catch (JSONException e) {
			Log.d("Broadcast", "JSONException: " + e.getMessage());
		}
		// Both names are static fields that Main.setPushCallback fills, and both must be set or
		// nothing is sent.
		if (Main.onPushOpenCallbackObject != null && Main.onPushOpenCallbackMethod != null) {
			UnityPlayer.UnitySendMessage(Main.onPushOpenCallbackObject, Main.onPushOpenCallbackMethod, alert);
		}
	}

}
