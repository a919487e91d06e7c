// Stand-in for the Baidu update SDK (not served by any registry here): download progress.
package com.baidu.autoupdatesdk;

public interface CPUpdateDownloadCallback {
    void onFail(Throwable error, String content);

    void onPercent(int percent, long rcvLen, long fileSize);

    void onDownloadComplete(String path);

    void onStart();

    void onStop();
}
