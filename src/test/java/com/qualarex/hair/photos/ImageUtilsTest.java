/*
 * Robolectric tests of ImageUtils: turning a photo file name into its drawable id, and copying a
 * raw resource into the cache directory.
 */
package com.qualarex.hair.photos;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class ImageUtilsTest {

    @Test
    public void drawableIdCutsTheExtensionAndGivesZeroForAnUnknownName() {
        Context context = MainActivityTest.launch().get();
        // A name with or without its extension resolves to the same id.
        assertEquals(R.drawable.hairstyle_4, ImageUtils.getDrawableId(context, "hairstyle_4.jpg"));
        assertEquals(R.drawable.hairstyle_4, ImageUtils.getDrawableId(context, "hairstyle_4"));
        assertEquals(0, ImageUtils.getDrawableId(context, "no_such_photo.jpg"));
    }

    @Test
    public void cacheCopyKeepsGifAndFailsWithNullForAMissingResource() {
        Context context = MainActivityTest.launch().get();
        File gif = ImageUtils.saveRawResourceToCache(context, R.drawable.hairstyle_1, "style.gif");
        // The copy is named hairstyle plus the extension of the requested name, so style.gif
        // becomes hairstyle.gif.
        assertEquals(new File(context.getCacheDir(), "hairstyle.gif"), gif);
        assertTrue(gif.length() > 0);
        // Resource id 0, which getDrawableId gives for an unknown name, yields null rather than a
        // file.
        assertNull(ImageUtils.saveRawResourceToCache(context, 0, "style.jpg"));
    }
}
