/* Stand-in for Google Play services' analytics tracker: a hit it sends is written to the Android log. */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class g {

    private final String trackingId;

    g(String trackingId) {
        this.trackingId = trackingId;
    }

    /** Sends the hit. */
    public void a(Map<String, String> hit) {
        Log.i(c.TAG, trackingId + " " + hit);
    }
}
