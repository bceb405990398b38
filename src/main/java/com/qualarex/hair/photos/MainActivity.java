/*
 * Shows the catalogue's photos in a two-column grid with a banner ad, and opens DetailActivity for
 * a tapped photo. Only the tapped position is passed on, and DetailActivity reads the same
 * catalogue list, so both screens depend on its order staying the same. onCreate also stores the
 * application context in the static appContext that ImageUtils reads for sharing. The options menu
 * offers a text share of the app and a store search, and lifecycle callbacks pause and resume the
 * banner and report the screen to Google Analytics.
 */
package com.qualarex.hair.photos;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class MainActivity extends android.support.v7.app.AppCompatActivity {

    private AdView adView;
    private InterstitialAd interstitialAd;
    private RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    private RecyclerView.LayoutManager layoutManager;

    /**
     * Application-wide context shared with ImageUtils; set once by the first onCreate and never
     * cleared.
     */
    public static Context appContext = null;

    private ArrayList<Photo> photos = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The application context is kept, so no destroyed MainActivity stays behind. ImageUtils
        // reads this static, so it must be set before any share.
        if(appContext == null){
            appContext = getApplicationContext();
        }

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        adView = (AdView) this.findViewById(R.id.adView);
        // Request for Ads
        AdRequest adRequest = new AdRequest.Builder().build();

        // Load ads into Banner Ads
        adView.loadAd(adRequest);

        // The banner is shown only after an ad loads and removed from the layout on failure, so no
        // empty space stays where it would be.
        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                adView.setVisibility(View.GONE);
            }
        });

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest adRequest_interstitial = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest_interstitial);

        // The span count of 2 is what SpacingDecoration assumes when it picks the first row and
        // the left or right column.
        layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);

        this.photos = com.qualarex.hair.photos.a.PhotoCatalogue.getInstance(this).photos;

        // A tap sends only the adapter position; DetailActivity finds the photo again by that
        // index in the same catalogue list.
        adapter = new PhotoAdapter(photos, new PhotoClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                final Photo photo = photos.get(position);

                Intent detailIntent = new Intent(MainActivity.this, DetailActivity.class);

                detailIntent.putExtra(DetailActivity.intentKey, position);
                MainActivity.this.startActivity(detailIntent);
            }
        });

        recyclerView.setAdapter(adapter);

        int spacing = getResources().getDimensionPixelSize(R.dimen.spacing);
        recyclerView.addItemDecoration(new SpacingDecoration(spacing));
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = true;
        int id = item.getItemId();

        // Shares the app's invitation text through a chooser, with an empty subject.
        if (id == R.id.action_share_this) {
            Bundle params = new Bundle();
            params.putString("action",  "tell a friend");

            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_SUBJECT, "");
            share.putExtra(Intent.EXTRA_TEXT, getString(R.string.tell_a_friend_sms));
            startActivity(Intent.createChooser(share, getString(R.string.tell_a_friend)));
        }
        else if(id == R.id.action_more_apps)
        {
            // Catching ActivityNotFoundException keeps a device with no app for this URL from
            // crashing; the error is only printed.
            try {
                Bundle params = new Bundle();
                params.putString("action",  "moreapps");

                Intent goMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/search?q=sampledeveloper"));
                startActivity(goMarket);
            } catch (ActivityNotFoundException e1) {
                e1.printStackTrace();
            }
        }
        else {
            ret = super.onOptionsItemSelected(item);
        }

        return ret;
    }

    /**
     * The banner is paused before super.onPause and resumed after super.onResume, so it runs only
     * while the activity is in the foreground.
     */
    @Override
    protected void onPause() {
        adView.pause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        adView.resume();
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            com.google.android.gms.analytics.GoogleAnalytics.getInstance(this).reportActivityStart(this);
        }
        catch(Exception e) {
            ImageUtils.sendEvent(this, "Exception", "MainActivity.onStart().reportActivityStart", e.getMessage());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        try{
            com.google.android.gms.analytics.GoogleAnalytics.getInstance(this).reportActivityStop(this);
        }
        catch(Exception e) {
            ImageUtils.sendEvent(this, "Exception", "MainActivity.onStop().reportActivityStop", e.getMessage());
        }
    }

    /**
     * Binds each cell to one Photo of the given list by position; the item count follows that
     * list's size.
     */
    class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {
        public ArrayList<Photo> photos;
        public PhotoClickListener listener;

        public PhotoAdapter(ArrayList<Photo> photos, PhotoClickListener listener) {
            this.photos = photos;
            this.listener = listener;

            // Runs on every adapter construction, on the same Glide manager that bindPhoto loads
            // through.
            RequestOptions options = new RequestOptions();
            // The signature becomes part of Glide's cache key for every load made with these
            // defaults, so changing the string keeps existing cached thumbnails from being reused.
            options.signature(new com.bumptech.glide.signature.ObjectKey("1.6.0"));

            com.bumptech.glide.Glide.with(MainActivity.this).setDefaultRequestOptions(options);
        }

        @Override
        public int getItemCount() {
            return this.photos.size();
        }

        @Override
        public MainActivity.PhotoAdapter.PhotoViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return createPhotoViewHolder(viewGroup, i);
        }

        @Override
        public void onBindViewHolder(PhotoViewHolder holder, int i) {
            bindPhoto(holder, i);
        }

        /**
         * Glide clears any earlier request into a recycled ImageView before loading the new
         * resource, so a fast scroll does not leave a stale image in a cell.
         */
        public void bindPhoto(PhotoViewHolder holder, int i) {
            // grab the Photo to bind based on the passed in index
            Photo photo = this.photos.get(i);

            // using Glide, display the Photo's drawable resource
            com.bumptech.glide.Glide.with(MainActivity.this).load(photo.resId).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).into(holder.image);
        }

        public PhotoViewHolder createPhotoViewHolder(ViewGroup viewGroup, int i) {
            View photoView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.grid_item, viewGroup, false);
            // The cast requires the root of grid_item to be an ImageView; any other root throws
            // here.
            return new PhotoViewHolder((ImageView) photoView);
        }

        class PhotoViewHolder extends RecyclerView.ViewHolder {
            public ImageView image;

            public PhotoViewHolder(ImageView photoView) {
                super(photoView);
                image = photoView;

                image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getAdapterPosition is read at click time, so the index reflects the
                        // item's current place rather than the one it had when bound.
                        listener.onItemClick(v, getAdapterPosition());
                    }
                });
            }
        }
    }


    // Even spacing around the items of the two-column grid
    class SpacingDecoration extends RecyclerView.ItemDecoration {
        /**
         * Pixel size from R.dimen.spacing, used for the outer edges and split in half between
         * columns.
         */
        private int spacing;

        public SpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Every item gets bottom spacing; together with top spacing on the first row only,
            // each gap between rows is one spacing high.
            outRect.bottom = spacing;

            // Only the first row, positions 0 and 1, gets top spacing. All others get none.
            if (parent.getChildAdapterPosition(view) < 2) {
                outRect.top = spacing;
            } else {
                outRect.top = 0;
            }

            // With spacing 16, position 0 gets left 16 and right 8 and position 1 gets left 8 and
            // right 16. The two halves meet as 16 between columns, the same as the outer edges.
            if (parent.getChildAdapterPosition(view) % 2 == 0) {
                outRect.left = spacing;
                outRect.right = spacing / 2;
            } else {
                outRect.left = spacing / 2;
                outRect.right = spacing;
            }
        }
    }
}
