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

    private a_2 listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
    }

    public void setAdListener(a_2 listener) {
        this.listener = listener;
    }

    /** Loads the request. */
    public void a(c_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            setText("Ad");
            setBackgroundColor(0xFFFFE082);
            if (listener != null) {
                listener.a();
            }
        });
    }

    /** Resumes; with no ad to refresh there is nothing to do. */
    public void a() {
    }

    /** Pauses; with no ad to refresh there is nothing to do. */
    public void b() {
    }
}
