/*
 * Receives banner-ad events from the Baidu ad SDK for MainActivity and writes them to the log at
 * warning level with an empty tag. A click produces no log entry, and the show event includes the
 * SDK's info object as JSON text.
 */
package com.dortavia.utils;

import android.util.Log;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;

import org.json.JSONObject;

class AdViewEventListener implements AdViewListener
{
    final MainActivity activity;
    
    AdViewEventListener(MainActivity act)
    {
        activity = act;
    }

    @Override
    public void onAdClick(JSONObject info)
    {
    }

    @Override
    public void onAdClose(JSONObject info)
    {
        Log.w("", "onAdClose");
    }

    @Override
    public void onAdFailed(String reason)
    {
        Log.w("", "onAdFailed " + reason);
    }

    @Override
    public void onAdReady(AdView adView)
    {
        Log.w("", "onAdReady " + adView);
    }

    @Override
    public void onAdShow(JSONObject info)
    {
        Log.w("", "onAdShow " + info.toString());
    }

    @Override
    public void onAdSwitch()
    {
        Log.w("", "onAdSwitch");
    }
}
