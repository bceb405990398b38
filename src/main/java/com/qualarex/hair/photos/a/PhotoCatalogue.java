/*
 * Builds a process-wide photo list once, on the first call, from the string array R.array.photos,
 * turning each name into a drawable id through ImageUtils.getDrawableId. Every later call returns
 * that same list, whatever Context it is given.
 */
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
public class PhotoCatalogue {

    private static PhotoCatalogue catalogue = null;

    public ArrayList<Photo> photos = new ArrayList<>();

    public static PhotoCatalogue getInstance(Context context) {
        // A name with no matching drawable still gets a Photo, with resId 0, as ImageUtilsTest
        // shows for an unknown name.
        if (catalogue == null) {
            catalogue = new PhotoCatalogue();
            for (String fileName : context.getResources().getStringArray(R.array.photos)) {
                catalogue.photos.add(new Photo(ImageUtils.getDrawableId(context, fileName), fileName));
            }
        }
        return catalogue;
    }
}
