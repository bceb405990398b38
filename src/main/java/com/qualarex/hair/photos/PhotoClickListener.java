/*
 * Callback for a tap on a grid cell, given the tapped view and its adapter position.
 */
package com.qualarex.hair.photos;

import android.view.View;

public interface PhotoClickListener {
    public void onItemClick(final View view, int position);
}
