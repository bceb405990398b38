/*
 * Shows one catalogue photo full screen with zoom and shares it from a floating button. The photo
 * is picked by the index that MainActivity puts in the launching intent under intentKey, looked up
 * in the catalogue's photos list. A bad index or failed lookup closes the screen at once. Sharing
 * copies the image's resource into the cache through ImageUtils, wraps that file in a FileProvider
 * content URI and hands it to a chooser with a read grant. onStart and onStop report the screen to
 * Google Analytics, and any exception there is sent as an analytics event instead.
 */
package com.qualarex.hair.photos;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.view.MenuItem;
import android.view.View;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.io.File;

public class DetailActivity extends android.support.v7.app.AppCompatActivity {

    /**
     * Extra key for the photo's position in the catalogue list; an intent without it opens
     * position 0.
     */
    public static String intentKey = "INTENT_VAL_KEY";

    private SubsamplingScaleImageView imageView;
    private Photo photo;
    private int position = 0;

    private FloatingActionButton fab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detail);

        position = getIntent().getIntExtra(intentKey, 0);

        try{
            // An index outside the list, or any other failure here, finishes the activity before
            // the views are set up, so the code below can rely on photo being set.
            photo = com.qualarex.hair.photos.a.PhotoCatalogue.getInstance(this).photos.get(position);
        }
        catch (Exception ex){
            finish();
            return;
        }
        imageView = (SubsamplingScaleImageView) findViewById(R.id.detail_image_view);
        // The view decodes the drawable resource in tiles, which allows deep zoom without holding
        // the full bitmap in memory.
        imageView.setImage(ImageSource.resource(photo.resId));


        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Copies the image to the cache on every tap. A null result means the copy failed,
                // and nothing is shared.
                File shareFile = ImageUtils.saveRawResourceToCache(DetailActivity.this, photo.resId, photo.fileName);
                if(shareFile != null){
                    ImageUtils.sendEvent(DetailActivity.this, "send", "share", photo.fileName);

                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("image/*");

                    // The receiving app gets a content URI, and the read-permission flag added
                    // below lets it open the file without storage permission.
                    sendIntent.putExtra(Intent.EXTRA_STREAM, ImageUtils.getFileUri(DetailActivity.this, shareFile));

                    sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    startActivity(Intent.createChooser(sendIntent, "Send"));
                }

            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = true;
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // Up only finishes this screen, so the user returns to the activity already
                // underneath instead of getting a new parent instance.
                this.finish();
                break;
            default:
                ret = super.onOptionsItemSelected (item);
        }
        return ret;
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            com.google.android.gms.analytics.GoogleAnalytics.getInstance(this).reportActivityStart(this);
        }
        catch(Exception e) {
            // A failure in reporting is logged as an analytics event rather than allowed to crash
            // the lifecycle callback.
            ImageUtils.sendEvent(this, "Exception", "DetailActivity.onStart().reportActivityStart", e.getMessage());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        try{
            com.google.android.gms.analytics.GoogleAnalytics.getInstance(this).reportActivityStop(this);
        }
        catch(Exception e) {
            ImageUtils.sendEvent(this, "Exception", "DetailActivity.onStop().reportActivityStop", e.getMessage());
        }
    }
}
