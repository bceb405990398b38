/*
 * Robolectric tests of MainActivity's photo grid, its spacing, the banner and interstitial ads,
 * the menu items and the analytics logging. The file also holds two helpers that the other test
 * classes share. launch() starts the grid as if in a fresh process, and settle() waits out
 * background image loads by taking turns at sleeping and idling the main looper. Ads and analytics
 * are stubs that write to the Android log, so several tests check ShadowLog entries under the tags
 * Ads and Analytics.
 */
package com.qualarex.hair.photos;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts the grid as the launcher does, in a fresh process. */
    static ActivityController<MainActivity> launch() {
        // MainActivity.appContext is static and would keep the value from an earlier launch, so it
        // is cleared to null to stand for a fresh process.
        MainActivity.appContext = null;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Settling here lets the grid's first images load before callers inspect the grid.
        settle(controller.get().getWindow().getDecorView());
        return controller;
    }

    /** Lets Glide's and the image view's background loads finish, drawing the view as they go. */
    static Bitmap settle(View view) {
        // The bitmap takes the view's current size, so the view must already be laid out, since
        // createBitmap throws for a width or height of 0.
        Bitmap pixels = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // Twenty rounds of a 50 ms real sleep plus 100 ms of looper time give background threads
        // about 1 second of real time and the main looper 2 seconds of simulated time.
        for (int i = 0; i < 20; i++) {
            try {
                // The real sleep lets work on other threads progress, because idling only advances
                // the main looper's clock.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The view is redrawn into the same bitmap each round, so the result shows the view as
            // it stood after the final idle.
            view.draw(new Canvas(pixels));
        }
        return pixels;
    }

    @Test
    public void gridShowsTheCatalogueInOrderAndATapOpensThatPhoto() {
        MainActivity activity = launch().get();
        assertEquals("Hair Photos", activity.getSupportActionBar().getTitle());
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        ArrayList<Photo> photos = ((MainActivity.PhotoAdapter) grid.getAdapter()).photos;
        // assertSame requires the adapter to hold the catalogue's own list, not an equal copy, so
        // the grid and DetailActivity index the same objects.
        assertSame(com.qualarex.hair.photos.a.PhotoCatalogue.getInstance(activity).photos, photos);
        String[] names = activity.getResources().getStringArray(R.array.photos);
        assertEquals(Arrays.asList(names), Arrays.asList(photos.stream().map(p -> p.fileName).toArray()));
        // Index 5 checks the id resolved for a later entry, not only the first.
        assertEquals(ImageUtils.getDrawableId(activity, names[5]), photos.get(5).resId);
        // A drawable on the first cell shows that launch's settle let the image load finish.
        assertNotNull(((ImageView) grid.getChildAt(0)).getDrawable());

        // Tapping the third cell must start DetailActivity with position 2, that cell's index in
        // the catalogue.
        grid.getChildAt(2).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, detail.getIntExtra(DetailActivity.intentKey, -1));
    }

    @Test
    public void rotationRecreatesTheGridWithItsPhotos() {
        ActivityController<MainActivity> controller = launch();
        // recreate() destroys and rebuilds the activity the way a rotation does, and the new grid
        // must load its images again.
        controller.recreate();
        RecyclerView grid = controller.get().findViewById(R.id.recyclerView);
        settle(grid);
        assertNotNull(((ImageView) grid.getChildAt(0)).getDrawable());
    }

    @Test
    public void spacingIsEvenOnOuterEdgesCentreGapAndFirstRowTop() {
        MainActivity activity = launch().get();
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        // With spacing s, the left column starts at s, and the gap between columns, the right
        // margin, the first row's top and the gap between rows are each s. If s were 8 px,
        // left.getLeft() would be 8 and below.getTop() would be left.getBottom() + 8.
        int spacing = activity.getResources().getDimensionPixelSize(R.dimen.spacing);
        View left = grid.getChildAt(0), right = grid.getChildAt(1), below = grid.getChildAt(2);
        assertEquals(spacing, left.getLeft());
        assertEquals(spacing, left.getTop());
        assertEquals(spacing, right.getTop());
        assertEquals(spacing, right.getLeft() - left.getRight());
        assertEquals(spacing, grid.getWidth() - right.getRight());
        assertEquals(spacing, below.getTop() - left.getBottom());
        assertEquals(spacing, below.getLeft());
    }

    @Test
    public void bannerShowsWhenItsAdLoadsAndHidesWhenLoadingFailsAndTheInterstitialLoads() {
        AdView banner = launch().get().findViewById(R.id.adView);
        // The AdView stub keeps its listener in a private field and never fails on its own, so the
        // test reads the field by reflection and fires a failure directly.
        ReflectionHelpers.<AdListener>getField(banner, "listener").onAdFailedToLoad(3);
        assertEquals(View.GONE, banner.getVisibility());
        // The stub posts its load result, so idling the main looper runs onAdLoaded, which must
        // make the banner visible again.
        banner.loadAd(new AdRequest.Builder().build());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The interstitial stub logs as soon as loadAd is called, with the unit id that
        // MainActivity set on it.
        assertEquals("interstitial ca-app-pub-0000000000000000/0000000000 loaded", ShadowLog.getLogsForTag("Ads").get(0).msg);
    }

    @Test
    public void menuTellsAFriendAndOpensMoreApps() {
        MainActivity activity = launch().get();
        shadowOf(activity).clickMenuItem(R.id.action_share_this);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(activity.getString(R.string.tell_a_friend), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent message = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", message.getType());
        assertEquals(activity.getString(R.string.tell_a_friend_sms), message.getStringExtra(Intent.EXTRA_TEXT));

        shadowOf(activity).clickMenuItem(R.id.action_more_apps);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("http://play.google.com/store/search?q=sampledeveloper", store.getDataString());

        // With no app to open the link, startActivity throws; the menu still handles the item.
        shadowOf(activity.getApplication()).checkActivities(true);
        // checkActivities(true) makes startActivity throw when no activity matches, which confirms
        // that the store intent has no handler here.
        try {
            activity.startActivity(store);
            fail();
        } catch (ActivityNotFoundException expected) {
        }
        // No assertion follows, so the test passes only if this click does not let
        // ActivityNotFoundException escape.
        shadowOf(activity).clickMenuItem(R.id.action_more_apps);
    }

    @Test
    public void analyticsRecordsStartAndStopOfBothActivities() {
        ActivityController<MainActivity> main = launch();
        // DetailActivity is built with no position extra, because only its lifecycle reports
        // matter here.
        ActivityController<DetailActivity> detail = Robolectric.buildActivity(DetailActivity.class).setup();
        detail.stop();
        main.stop();
        // The log follows call order: both starts come during setup, then the stops come in the
        // order the test calls them.
        assertEquals(Arrays.asList("start MainActivity", "start DetailActivity", "stop DetailActivity", "stop MainActivity"),
                Arrays.asList(ShadowLog.getLogsForTag("Analytics").stream().map(log -> log.msg).toArray()));
    }
}
