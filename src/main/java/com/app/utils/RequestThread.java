/*
 * Runs one HttpUtil.doRequest call on its own thread and reports the outcome to a Callback; the
 * request settings are fixed in the constructor.
 */
package com.app.utils;

import android.text.TextUtils;

import java.util.HashMap;

class RequestThread extends Thread {
    private final int method;
    private final String url;
    private final HashMap params;
    private final boolean logHeaders;
    private final boolean logParams;
    private final Callback callback;

    RequestThread(int method, String url, HashMap params, boolean logHeaders, boolean logParams, Callback callback) {
        this.method = method;
        this.url = url;
        this.params = params;
        this.logHeaders = logHeaders;
        this.logParams = logParams;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            String response = HttpUtil.doRequest(this.method, this.url, this.params, this.logHeaders, this.logParams);
            if (this.callback != null) {
                // A null return from a failed request and an empty body both go to onEmpty; any
                // non-empty text, including responseCode=..., goes to onSuccess, on this
                // background thread.
                if (!TextUtils.isEmpty(response)) {
                    this.callback.onSuccess(response);
                } else {
                    this.callback.onEmpty();
                }
            }

        } catch (Exception e) {
            // Exceptions thrown by the callbacks are also caught here and only printed.
            e.printStackTrace();
        }
    }
}
