/* Stand-in for Google Play services' ad request and its builder: a request with no options. */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
