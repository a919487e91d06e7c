/*
 * Installs the update once the Baidu SDK reports the download complete; start, stop, progress and
 * failure events do nothing.
 */
package com.dortavia.utils;

import com.baidu.autoupdatesdk.BDAutoUpdateSDK;
import com.baidu.autoupdatesdk.CPUpdateDownloadCallback;

class UpdateDownloadCallback implements CPUpdateDownloadCallback
{
    final MainActivity activity;
    
    UpdateDownloadCallback(MainActivity act)
    {
        activity = act;
    }

    @Override
    public void onFail(Throwable error, String content)
    {
    }

    @Override
    public void onPercent(int percent, long rcvLen, long fileSize)
    {
    }

    @Override
    public void onDownloadComplete(String path)
    {
        // The install receives the application context and the file path reported by the SDK.
        BDAutoUpdateSDK.cpUpdateInstall(activity.getApplicationContext(), path);
    }

    @Override
    public void onStart()
    {
    }

    @Override
    public void onStop()
    {
    }
}
