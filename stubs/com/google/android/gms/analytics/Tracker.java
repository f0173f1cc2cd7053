package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

/** Stand-in for Google Analytics' tracker: send logs each hit under "GoogleAnalytics". */
public class Tracker {
	private final String trackingId;
	private String screenName;

	Tracker(String trackingId) {
		this.trackingId = trackingId;
	}

	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	/**
	 * Only logs; the real tracker dispatches hits.
	 */
	public void send(Map<String, String> hit) {
		Log.i("GoogleAnalytics", "id=" + trackingId + " screen=" + screenName + " " + hit);
	}
}
