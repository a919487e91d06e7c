// Stand-in for the Baidu ads SDK (not served by any registry here): an interstitial that shows
// no ad. loadAd() reports onAdReady and showAd() reports onAdPresent.
package com.baidu.mobads;

import android.app.Activity;
import android.content.Context;

public class InterstitialAd {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String adPlaceId) {
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) {
            listener.onAdReady();
        }
    }

    public void showAd(Activity activity) {
        if (listener != null) {
            listener.onAdPresent();
        }
    }
}
