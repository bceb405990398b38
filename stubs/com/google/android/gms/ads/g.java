/* Stand-in for Google Play services' interstitial ad: it keeps its unit id and loads; nothing shows it. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class g {

    private String unitId;

    public g(Context context) {
    }

    /** Sets the ad unit id. */
    public void a(String unitId) {
        this.unitId = unitId;
    }

    /** Loads the request. */
    public void a(c_2 request) {
        Log.i("Ads", "interstitial " + unitId + " loaded");
    }
}
