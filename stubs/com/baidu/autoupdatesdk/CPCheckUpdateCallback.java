// Stand-in for the Baidu update SDK (not served by any registry here): the update check's answer.
package com.baidu.autoupdatesdk;

public interface CPCheckUpdateCallback {
    void onCheckUpdateCallback(AppUpdateInfo updateInfo, AppUpdateInfoForInstall info);
}
