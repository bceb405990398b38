/*
 * Robolectric tests of DetailActivity that cover the photo shown, the up button, a position past
 * the end of the catalogue, and the share flow. Each test opens the activity through open(), which
 * first launches the grid and then starts the detail screen with the grid position as an int
 * extra, as a tap would. Ads and analytics go to the Android log, so the share test reads its hit
 * back from ShadowLog.
 */
package com.qualarex.hair.photos;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.app.ActionBar;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics mode makes decoded bitmaps and drawn views hold real pixels, which the
 * centre-pixel comparison needs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DetailActivityTest {

    /** Opens the photo at this grid position the way a tap on the grid does. */
    static DetailActivity open(int position) {
        MainActivity main = MainActivityTest.launch().get();
        Intent tap = new Intent(main, DetailActivity.class).putExtra(DetailActivity.intentKey, position);
        return Robolectric.buildActivity(DetailActivity.class, tap).setup().get();
    }

    @Test
    public void showsThePhotoAtThePositionAndUpCloses() {
        DetailActivity activity = open(2);
        Photo photo = com.qualarex.hair.photos.a.PhotoCatalogue.getInstance(activity).photos.get(2);
        View image = activity.findViewById(R.id.detail_image_view);
        // The image view loads in the background, so settle waits for it and draws it into a
        // bitmap before any pixel is read.
        Bitmap shown = MainActivityTest.settle(image);
        Bitmap original = BitmapFactory.decodeResource(activity.getResources(), photo.resId);
        // Only the centre pixel is compared, and each channel may differ by less than 8, since
        // scaling can shift colours a little. For example, an expected red of 200 accepts 193 to
        // 207.
        int expected = original.getPixel(original.getWidth() / 2, original.getHeight() / 2);
        int actual = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
        assertTrue(Math.abs(Color.red(expected) - Color.red(actual)) < 8
                && Math.abs(Color.green(expected) - Color.green(actual)) < 8
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 8);

        assertNotEquals(0, activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
        assertFalse(activity.isFinishing());
        // Clicking the home item stands in for a tap on the up arrow, and the activity must be
        // finishing afterwards.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPositionTheCatalogueLacksClosesAtOnce() {
        // MainActivityTest reads names[5], and index 5 is the last entry, so position 6 is past
        // the end and the activity finishes during setup.
        assertTrue(open(6).isFinishing());
    }

    @Test
    public void shareCopiesThePhotoAndSendsItThroughTheFileProvider() throws Exception {
        DetailActivity activity = open(1);
        Photo photo = com.qualarex.hair.photos.a.PhotoCatalogue.getInstance(activity).photos.get(1);
        // Launching logged the start entries, and clearing them makes the share hit the first
        // Analytics entry read at the end.
        ShadowLog.clear();
        activity.findViewById(R.id.fab).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        // The app that receives the share can read the cached copy only through this read grant.
        assertNotEquals(0, send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The URI is made of the file provider authority, the cache path and the fixed name
        // hairstyle.jpg, so each share reuses one cache file name.
        assertEquals("content://com.qualarex.hair.photos.fileprovider/cache/hairstyle.jpg", uri.toString());

        File copy = new File(activity.getCacheDir(), "hairstyle.jpg");
        try (InputStream in = activity.getResources().openRawResource(photo.resId)) {
            // The copy must match the raw resource byte for byte, so the photo is copied rather
            // than re-encoded.
            assertArrayEquals(in.readAllBytes(), Files.readAllBytes(copy.toPath()));
        }
        // The Tracker stub logs the tracking id and then the hit map in insertion order: category,
        // action, label. The label is the shared photo's file name.
        assertEquals("UA-00000000-1 {category=send, action=share, label=" + photo.fileName + "}",
                ShadowLog.getLogsForTag("Analytics").get(0).msg);
    }
}
