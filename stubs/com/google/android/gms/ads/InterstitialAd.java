// Stand-in for the ad service's interstitial.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;

public class InterstitialAd implements Runnable {
    AdListener listener;
    boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler().post(this);
    }

    public void run() {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        // Closes at once, unlike the real ad, which waits for dismissal.
        listener.onAdClosed();
    }
}
