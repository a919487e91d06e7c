// Stand-in for the Juhe data SDK (not served by any registry here): the reply of one request.
package com.thinkland.sdk.android;

public interface DataCallBack {
    void onSuccess(int statusCode, String responseString);

    void onFailure(int statusCode, String responseString, Throwable throwable);

    void onFinish();
}
