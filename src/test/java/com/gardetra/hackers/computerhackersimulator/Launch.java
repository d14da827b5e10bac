/*
 * Runs the real launch path end to end. Splash is set up, and the main looper is advanced by
 * Splash's own delayMillis so its pending start fires. The Intent it started is then built into
 * whichever activity it names, and that screen is laid out. Its decor view is drawn into an ARGB
 * bitmap that is saved as a PNG. NATIVE graphics mode is what makes Canvas drawing produce real
 * pixels under Robolectric.
 */
package com.gardetra.hackers.computerhackersimulator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * The app's start, run as {@code mvn test -Dtest=Launch}: does the device's part, starting Splash
 * as Android would, and writes what the screen that Splash opens shows to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void start() throws Exception {
        // A device's Wi-Fi reports the networks that it sees, here none; Robolectric's reports
        // no list at all until it is given one.
        WifiManager wifiManager = (WifiManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.WIFI_SERVICE);
        // Must be set before any activity is built, since the main screen's onResume iterates
        // these results.
        shadowOf(wifiManager).setScanResults(new ArrayList<ScanResult>());

        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        ShadowLooper.idleMainLooper(splash.delayMillis, TimeUnit.MILLISECONDS);
        Intent started = shadowOf(splash).getNextStartedActivity();
        // The class comes from the started Intent, not from a fixed name, so whatever screen
        // Splash opens is built; asSubclass throws ClassCastException if it is not an Activity.
        Class<? extends Activity> screenClass =
                Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
        // Passing the started Intent gives the screen the same extras it would get on a device.
        Activity screen = Robolectric.buildActivity(screenClass, started).setup().get();

        View decor = screen.getWindow().getDecorView();
        // Width and height come from the layout done by setup(); if either were 0, createBitmap
        // would throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(),
                Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, and the target folder must
        // exist there or FileOutputStream throws FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality value 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Showing " + screen.getClass().getSimpleName());
    }
}
