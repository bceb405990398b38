/*
 * Stand-in for Google Play services' banner AdView, which no registry here serves. It fetches no ad:
 * a load answers "loaded" to its listener on the main thread after the call returns, and the banner
 * then shows a plain placeholder with the word "Ad".
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

    private AdListener listener;

    /**
     * Reads no adSize or adUnitId attribute, unlike the real AdView, which takes both from its
     * XML, so this banner sizes like a TextView.
     */
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            setText("Ad");
            setBackgroundColor(0xFFFFE082);
            if (listener != null) {
                listener.onAdLoaded();
            }
        });
    }

    /** With no ad to refresh there is nothing to do. */
    public void resume() {
    }

    /** With no ad to refresh there is nothing to do. */
    public void pause() {
    }
}
