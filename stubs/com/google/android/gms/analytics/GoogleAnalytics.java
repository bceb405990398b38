/*
 * Stand-in for Google Play services' analytics, which no registry here serves. It sends nothing: the
 * activities' start and stop, and each hit that a tracker sends, are written to the Android log.
 */
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import org.xmlpull.v1.XmlPullParser;

public class GoogleAnalytics {

    static final String TAG = "Analytics";

    private static GoogleAnalytics instance = null;

    private final Context context;

    private GoogleAnalytics(Context context) {
        this.context = context.getApplicationContext();
    }

    public static GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics(context);
        }
        return instance;
    }

    public void reportActivityStart(Activity activity) {
        Log.i(TAG, "start " + activity.getClass().getSimpleName());
    }

    public void reportActivityStop(Activity activity) {
        Log.i(TAG, "stop " + activity.getClass().getSimpleName());
    }

    /** A tracker for the tracking id that the XML resource names as the string ga_trackingId. */
    public Tracker newTracker(int configResId) throws Exception {
        // A config with no ga_trackingId leaves the id null, and the tracker then logs "null".
        // Unlike the real method, this one declares a checked Exception.
        String trackingId = null;
        try (XmlResourceParser parser = context.getResources().getXml(configResId)) {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "ga_trackingId".equals(parser.getAttributeValue(null, "name"))) {
                    trackingId = parser.nextText();
                }
            }
        }
        return new Tracker(trackingId);
    }
}
