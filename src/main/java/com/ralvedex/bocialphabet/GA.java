/*
 * Wraps a Google Analytics Tracker and sends screen views, events and timing hits through it. The
 * tracker is created either eagerly by startSession or lazily by getTracker from the id stored
 * with setTrackingID. Every log method goes through getTracker, so it reuses whichever tracker
 * exists first. Optional text fields arrive as varargs in a fixed order, and blank ones are
 * skipped.
 */
package com.ralvedex.bocialphabet;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class GA {

    private Tracker tracker;
    /**
     * Only getTracker reads this, when it has to create the tracker itself; startSession takes its
     * id directly.
     */
    private String trackingId;

    public void startSession(Context context, String trackingID) {
        tracker = GoogleAnalytics.getInstance(context).newTracker(trackingID);
    }

    public void setTrackingID(String id) {
    	trackingId = id;
    }
    
    public Tracker getTracker(Context context) {
        // Creation is lazy, so a later setTrackingID does not replace a tracker that already
        // exists.
        if (tracker == null) { tracker = GoogleAnalytics.getInstance(context).newTracker(trackingId);}
        return tracker;
    }

    public void logScreen(Context context, String screenName) {
        Tracker t = getTracker(context);
        t.setScreenName(screenName);
        t.send(new HitBuilders.AppViewBuilder().build());
    }

    public void logEvent(Context context, String...args) {
        Tracker t = getTracker(context);
        HitBuilders.EventBuilder event = new HitBuilders.EventBuilder();
        // Position picks the field: index 0 is category, 1 is action and 2 is label. Null or empty
        // entries leave that field unset, and entries past index 2 are ignored. For example,
        // ("menu", "", "x") sets only the category and the label.
        for (int i = 0; i < args.length; i++) {
            if (args[i] == null || args[i].equals("")) { } else {
                if (i == 0) {
                    event.setCategory(args[0]);
                } else if (i == 1) {
                    event.setAction(args[1]);
                } else if (i == 2) {
                    event.setLabel(args[2]);
                }
            }
        }
        t.send(event.build());
    }

    public void logTimedEvent(Context context, long time, String...args) {
        Tracker t = getTracker(context);
        HitBuilders.TimingBuilder event = new HitBuilders.TimingBuilder();
        // The timing value is always set, and the optional args map to 0 category, 1 variable and
        // 2 label.
        event.setValue(time);
        for (int i = 0; i < args.length; i++) {
            if (args[i] == null || args[i].equals("")) { } else {
                if (i == 0) {
                    event.setCategory(args[0]);
                } else if (i == 1) {
                    event.setVariable(args[1]);
                } else if (i == 2) {
                    event.setLabel(args[2]);
                }
            }
        }
        t.send(event.build());
    }
}
