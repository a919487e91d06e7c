/*
 * Acts on the Baidu auto-update check result. An already downloaded package is installed, and an
 * available update is downloaded through UpdateDownloadCallback. If there is neither,
 * MainActivity's afterUpdateCheck continues.
 */
package com.dortavia.utils;

import android.text.TextUtils;

import com.baidu.autoupdatesdk.AppUpdateInfo;
import com.baidu.autoupdatesdk.AppUpdateInfoForInstall;
import com.baidu.autoupdatesdk.BDAutoUpdateSDK;
import com.baidu.autoupdatesdk.CPCheckUpdateCallback;

class UpdateCheckCallback implements CPCheckUpdateCallback
{
    final MainActivity activity;
    
    UpdateCheckCallback(MainActivity act)
    {
        activity = act;
    }

    @Override
    public void onCheckUpdateCallback(AppUpdateInfo updateInfo, AppUpdateInfoForInstall info)
    {
        // A ready install path is checked before the update info, so a package already on the
        // device is installed instead of downloaded again.
        if (info != null && !TextUtils.isEmpty(info.getInstallPath()))
        {
            BDAutoUpdateSDK.cpUpdateInstall(activity.getApplicationContext(),
                    info.getInstallPath());
        }
        else if (updateInfo != null)
        {
            BDAutoUpdateSDK.cpUpdateDownload(activity, updateInfo,
                    new UpdateDownloadCallback(activity));
        }
        else
        {
            // afterUpdateCheck is reached only when there is no install path and no update info;
            // the other two branches do not call it here.
            activity.afterUpdateCheck();
        }
    }
}
