package com.app.utils;

import android.text.TextUtils;

import java.util.HashMap;

/**
 * Each thread runs one doRequest. The callback is invoked on this worker thread, not the main
 * thread.
 */
class RequestThread extends Thread {
    private final int requestType;
    private final String url;
    private final HashMap params;
    private final boolean debug;
    private final boolean logParams;
    private final Callback callback;

    RequestThread(int requestType, String url, HashMap params, boolean debug, boolean logParams, Callback callback) {
        this.requestType = requestType;
        this.url = url;
        this.params = params;
        this.debug = debug;
        this.logParams = logParams;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            String response = HttpUtil.doRequest(this.requestType, this.url, this.params, this.debug, this.logParams);
            if (this.callback != null) {
                // A failed request (null) and an empty body both go to onEmpty.
                if (!TextUtils.isEmpty(response)) {
                    this.callback.onSuccess(response);
                } else {
                    this.callback.onEmpty();
                }
            }

        } catch (Exception e) {
            // This also swallows exceptions thrown by the callback itself.
            e.printStackTrace();
        }
    }
}
