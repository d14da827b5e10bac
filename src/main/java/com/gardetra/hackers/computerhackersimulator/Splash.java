/*
 * Shows a startup screen that loads a com.facebook.ads interstitial ad and then hands off to
 * MainActivity. The ad load starts in onCreate, and a Handler runs once after delayMillis. At that
 * point the activity either shows the ad or, if no ad is loaded or the loaded ad is invalidated,
 * opens MainActivity and finishes itself. When the ad is shown, MainActivity is opened only from
 * the dismissal callback, so that path waits until the user closes the ad.
 */
package com.gardetra.hackers.computerhackersimulator;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.EnumSet;

public class Splash extends Activity {
    /**
     * The ad check runs once at 5000 ms. An ad that finishes loading later than that is never
     * shown, because the splash has already moved on.
     */
    int delayMillis = 5000;
    InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT < 40) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        ActivityStartupHelper.apply(this);

        setContentView(R.layout.splash);

        // The placement id is read from the fb_Interstial string resource.
        interstitialAd = new InterstitialAd(this,
                getResources().getString(R.string.fb_Interstial));
        // Set listeners for the Interstitial Ad
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }

            // This is the only exit on the ad path. Closing the shown ad opens MainActivity and
            // finishes the splash, so Back does not return here.
            @Override
            public void onInterstitialDismissed(Ad ad) {

                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
                Splash.this.finish();
            }

            // A failed load takes no action here. The delayed check finds isAdLoaded() false and
            // moves on to MainActivity.
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });
        // The load runs asynchronously and reports through the listener above. CacheFlag.VIDEO
        // includes video assets in what is cached.
        interstitialAd.loadAd(EnumSet.of(CacheFlag.VIDEO));

        // The no-argument Handler posts to the looper of the creating thread, here the main
        // thread, so run() executes on the UI thread after delayMillis.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // Example: if the ad loaded at 3 s, this check at 5 s passes and the ad is shown.
                // If it is still loading at 5 s, the app goes straight to MainActivity.
                if (interstitialAd == null || !interstitialAd.isAdLoaded()) {
                    // Ad was not loaded, switch to the main activity
                    Intent intent = new Intent(
                            Splash.this.getApplicationContext(),
                            MainActivity.class);
                    startActivity(intent);
                    Splash.this.finish();
                    return;
                }

                if (interstitialAd.isAdInvalidated()) {
                    // Ad has expired, switch to the main activity
                    Intent intent = new Intent(
                            Splash.this.getApplicationContext(),
                            MainActivity.class);
                    startActivity(intent);
                    Splash.this.finish();
                    return;
                }

                // Interstitial Ad is loaded and ready to be displayed!
                // Show the ad
                interstitialAd.show();

            }
        }, delayMillis);
    }

}
