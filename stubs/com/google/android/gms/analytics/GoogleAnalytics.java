package com.google.android.gms.analytics;

import android.content.Context;

/** Stand-in for Google Analytics, whose client is not served. */
public class GoogleAnalytics {

	public static GoogleAnalytics getInstance(Context context) {
		// Returns a fresh instance each call, unlike the real singleton.
		return new GoogleAnalytics();
	}

	public Tracker newTracker(String trackingId) {
		return new Tracker(trackingId);
	}
}
