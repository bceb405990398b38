package com.qualarex.hair.photos.a;

import android.content.Context;

import com.qualarex.hair.photos.ImageUtils;
import com.qualarex.hair.photos.Photo;
import com.qualarex.hair.photos.R;

import java.util.ArrayList;

/**
 * The photo catalogue: one Photo for each file name of R.array.photos, in that order. The grid and
 * DetailActivity both index this one list.
 */
public class a {

    private static a catalogue = null;

    public ArrayList<Photo> a = new ArrayList<>();

    public static a a(Context context) {
        if (catalogue == null) {
            catalogue = new a();
            for (String fileName : context.getResources().getStringArray(R.array.photos)) {
                catalogue.a.add(new Photo(ImageUtils.getDrawableId(context, fileName), fileName));
            }
        }
        return catalogue;
    }
}
