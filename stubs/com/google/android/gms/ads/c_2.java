/* Stand-in for Google Play services' ad request and its builder (c_2.a): a request with no options. */
package com.google.android.gms.ads;

public class c_2 {

    public static class a {
        public c_2 a() {
            return new c_2();
        }
    }
}
