// Stand-in for the Audience Network ad SDK, which the registries here do not serve: no ad service.
// It has no ad to serve, so every load ends in onError and no ad is ever loaded.
package com.facebook.ads;

import android.content.Context;

import java.util.EnumSet;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(EnumSet<CacheFlag> cacheFlags) {
        listener.onError(this, new AdError());
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean isAdInvalidated() {
        return false;
    }

    /**
     * Does nothing here, whereas the SDK's show() displays a loaded ad full screen.
     */
    public void show() {
    }
}
