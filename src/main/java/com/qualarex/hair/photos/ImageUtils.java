/*
 * Static helpers for resource lookup, for copying a photo's resource into the app cache so it can
 * be shared, and for Google Analytics events. The cache copy and its path both read
 * MainActivity.appContext, so MainActivity.onCreate must have run first. getFileUri turns the
 * cached file into a FileProvider URI whose authority has to match the provider declared for the
 * app. The analytics tracker is one lazily created static shared by every caller of sendEvent; all
 * analytics failures are swallowed.
 */
package com.qualarex.hair.photos;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ImageUtils {

    /**
     * Strips everything from the first dot before the lookup, so "bob.cut.jpg" looks up the
     * drawable "bob". getIdentifier returns 0 when no such drawable exists.
     */
    public static int getDrawableId(Context context, String fileName){
        String resName = fileName;
        if(fileName.contains("."))
            resName = fileName.substring(0, fileName.indexOf("."));

        return context.getResources().getIdentifier(resName, "drawable", context.getPackageName());
    }

    public static Uri getFileUri(Context context, File shareFile){
        // content:// URI served by the app's FileProvider, so no storage permission is needed
        Uri shareImageUri = FileProvider.getUriForFile(context, "com.qualarex.hair.photos.fileprovider", shareFile);
        return shareImageUri;
    }

    /**
     * Copies the resource to a fixed cache name, "hairstyle.jpg", or "hairstyle.gif" when fileName
     * ends in ".gif", so each share overwrites the previous copy. fileName only chooses the
     * extension. Returns the file on success and null on any failure.
     */
    public static File saveRawResourceToCache(Context context, int resId, String fileName){
        OutputStream outStream = null;
        InputStream inStream = null;
        String name = "hairstyle.jpg";

        if(fileName.endsWith(".gif")){
            name = "hairstyle.gif";
        }

        File cacheFolder = new File(getCacheDirPath());
        if (!cacheFolder.exists()) {
            cacheFolder.mkdirs();
        }

        String fileFullPath = getCacheDirPath() + name;
        File file = new File(fileFullPath);
        // Removing the old copy first makes the new file start empty before the resource is
        // written into it.
        if(file.exists()){
            file.delete();
        }

        // Any failure, including a missing resource, is printed and gives null. The finally block
        // closes whichever stream is still open.
        try {
            // Reads through the static application context, not the context argument, so it fails
            // if MainActivity has not set appContext yet.
            inStream = MainActivity.appContext.getResources().openRawResource(resId);

            file.createNewFile();
            outStream = new FileOutputStream(fileFullPath);
            copyStream(inStream, outStream);
            inStream.close();
            inStream = null;
            outStream.flush();
            outStream.close();

            return file;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            if(inStream != null) {
                try {
                    inStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if(outStream != null) {
                try {
                    outStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return null;
    }

    /**
     * Copies in 1024-byte chunks until read returns -1, writing only the bytes actually read each
     * time. It closes neither stream, which stays the caller's job.
     */
    public static void copyStream(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1)
        {
            output.write(buffer, 0, bytesRead);
        }
    }

    /**
     * Adds a trailing slash so a file name can be appended directly. Gives an empty string when
     * the cache directory is null or does not exist.
     */
    public static String getCacheDirPath(){
        String cacheDirPath = "";

        File cacheDir = MainActivity.appContext.getCacheDir();
        if(cacheDir != null){
            if(cacheDir.exists()) {
                cacheDirPath = cacheDir.getAbsolutePath() + "/";
            }
        }

        return cacheDirPath;
    }

    /**
     * Shared by all callers; null until initTracker succeeds.
     */
    public static Tracker tracker = null;

    /**
     * Creates the tracker only once. If creation throws, the error is dropped and tracker stays
     * null, so the next call tries again.
     */
    public static void initTracker(Context context){
        try{
            if(tracker == null){
                GoogleAnalytics analytics = GoogleAnalytics.getInstance(context);
                tracker = analytics.newTracker(R.xml.ecommerce_tracker);
            }
        }
        catch (Exception ex){
        }
    }

    public static Tracker getTracker(Context context) {
        initTracker(context);
        return tracker;
    }

    /**
     * Any exception, including a null tracker after a failed init, is swallowed, so the event is
     * silently lost rather than disturbing the caller.
     */
    public static void sendEvent(Context context, String category, String action, String label) {
        try{
            getTracker(context).send(new HitBuilders.EventBuilder().setCategory(category) // event category
                    .setAction(action) // event action
                    .setLabel(label) // event label
                    .build());
        }
        catch (Exception ex){

        }
    }
}
