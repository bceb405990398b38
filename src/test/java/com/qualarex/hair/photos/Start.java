/*
 * Unlike MainActivityTest.launch, it does not reset MainActivity.appContext before building the
 * activity. It asserts nothing, so it fails only if setup, settling or writing the file throws.
 */
package com.qualarex.hair.photos;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.annotation.GraphicsMode.Mode.NATIVE;

/**
 * The app's start here, where Robolectric is its host: opens MainActivity as the launcher does, lets
 * the photos load and fade in and the banner load, and writes the window's pixels to target/screen.png.
 * Not a test: run it with mvn -B -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class Start {

    @Test
    public void start() throws Exception {
        Bitmap screen = MainActivityTest.settle(Robolectric.buildActivity(MainActivity.class).setup().get().getWindow().getDecorView());
        // The target directory must already exist, or FileOutputStream throws. The quality of 100
        // is ignored for lossless PNG.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
