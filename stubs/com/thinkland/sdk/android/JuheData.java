// Stand-in for the Juhe data SDK (not served by any registry here): makes the request itself
// through com.app.utils.HttpUtil and reports the reply to the DataCallBack, then onFinish.
package com.thinkland.sdk.android;

import android.content.Context;

import com.app.utils.Callback;
import com.app.utils.HttpUtil;

import java.io.IOException;

public class JuheData {
    public static void executeWithAPI(Context context, int apiId, String url, String method,
            Parameters params, final DataCallBack callBack) {
        Callback reply = new Callback() {
            @Override
            public void onSuccess(String response) {
                callBack.onSuccess(200, response);
                callBack.onFinish();
            }

            @Override
            public void onEmpty() {
                callBack.onFailure(-1, "", new IOException("no response from the data service"));
                callBack.onFinish();
            }
        };
        HttpUtil.request("post".equalsIgnoreCase(method) ? 1 : 0, url, params == null ? null : params.values, reply);
    }
}
