/* Stand-in for Google Play services' interstitial ad: it keeps its unit id and loads; nothing shows it. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

    private String unitId;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String unitId) {
        this.unitId = unitId;
    }

    /**
     * Logs at once, while the real class loads an ad asynchronously.
     */
    public void loadAd(AdRequest request) {
        Log.i("Ads", "interstitial " + unitId + " loaded");
    }
}
