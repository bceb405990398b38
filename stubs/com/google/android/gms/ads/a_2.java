/* Stand-in for Google Play services' ad listener: its callbacks do nothing by themselves. */
package com.google.android.gms.ads;

public abstract class a_2 {

    /** The ad loaded. */
    public void a() {
    }

    /** The ad failed to load, with this error code. */
    public void a(int errorCode) {
    }
}
