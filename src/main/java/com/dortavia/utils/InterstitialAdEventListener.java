/*
 * Shows MainActivity's interstitial ad as soon as the Baidu SDK reports it is loaded; click,
 * dismiss, failure and present events do nothing.
 */
package com.dortavia.utils;

import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;

class InterstitialAdEventListener implements InterstitialAdListener
{
    final MainActivity activity;
    
    InterstitialAdEventListener(MainActivity act)
    {
        activity = act;
    }

    @Override
    public void onAdClick(InterstitialAd ad)
    {
    }

    @Override
    public void onAdDismissed()
    {
    }

    @Override
    public void onAdFailed(String reason)
    {
    }

    @Override
    public void onAdPresent()
    {
    }

    @Override
    public void onAdReady()
    {
        // The activity that owns the ad is also passed as the host it is shown on.
        activity.interstitialAd.showAd(activity);
    }
}
