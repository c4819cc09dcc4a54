// Stand-in for Audience Network (an ad service, not rebuilt here): loading reports loaded on the main
// thread, showing reports displayed; nothing is fetched or drawn.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;
    private boolean adLoaded;
    private boolean shown;

    /**
     * The context and placement id are ignored; Audience Network uses the placement id to pick the
     * ad to load.
     */
    public InterstitialAd(Context context, String placementId) {}

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            adLoaded = true;
            listener.onAdLoaded(this);
        });
    }

    public boolean isAdLoaded() {
        return adLoaded;
    }

    public boolean show() {
        if (!adLoaded) return false;
        shown = true;
        listener.onInterstitialDisplayed(this);
        return true;
    }

    /** Whether show() put the ad on screen; a real device shows it, here a test reads it. */
    public boolean wasShown() {
        return shown;
    }

    public void destroy() {
        adLoaded = false;
        listener = null;
    }
}
