/* Stand-in for Google Play services' ad listener: its callbacks do nothing by themselves. */
package com.google.android.gms.ads;

public abstract class AdListener {

    /** The ad loaded. */
    public void onAdLoaded() {
    }

    /** The ad failed to load, with this error code. */
    public void onAdFailedToLoad(int errorCode) {
    }
}
