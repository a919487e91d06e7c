/*
 * Takes a reply that carries text content, sends the first entry's text to the handler as message
 * 11 and caches it under keys ending in 3. onFailure sends the network error text, and onFinish
 * only logs. In onSuccess the finally block sends the one message whether the reply succeeds,
 * reports an error code or fails to parse.
 */
package com.dortavia.utils.api;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.thinkland.sdk.android.DataCallBack;
import com.dortavia.utils.R;
import com.app.utils.DateUtil;
import com.app.utils.Logger;
import com.app.utils.PrefsUtil;
import com.app.utils.ResourceUtil;
import com.dortavia.model.TextList;

import org.json.JSONException;
import org.json.JSONObject;

class JokeCallback implements DataCallBack {
    
    private final Handler handler;
    private final Context context;
    
    JokeCallback(Handler handler, Context context) {
        this.handler = handler;
        this.context = context;
    }

    @Override
    public void onFailure(int statusCode, String responseString,
            Throwable throwable) {
        Logger.debug("requestJoke->onFailure->code="+statusCode+",response="+responseString);
        throwable.printStackTrace();
        
        Message msg = handler.obtainMessage();
        msg.what = 11;
        msg.obj = ResourceUtil.getStringById(R.string.text_network_error);
        handler.sendMessage(msg);
    }

    @Override
    public void onFinish() {
        Logger.debug("requestJoke-->onFinish");
    }

    @Override
    public void onSuccess(int statusCode, String responseString) {
        Logger.debug("requestJoke->onSuccess->code="+statusCode+",response="+responseString);
        Message msg = handler.obtainMessage();
        msg.what = 11;
        try {
            JSONObject json = new JSONObject(responseString);
            // A reply without error_code gives -1 and is treated as an error.
            int code = json.optInt("error_code", -1);
            if (code == 0) {
                // Only the first entry's content is used; optString gives "" if it has none. A
                // missing result or an empty data array throws JSONException.
                String res = json.getJSONObject("result").getJSONArray("data").
                        getJSONObject(0).optString("content");
                // The summary and the single detail entry are the same text.
                msg.obj = res;
                // Only the date is cached here, along with the summary under simple3.
                PrefsUtil.putValue(context, "date3", DateUtil.getDateNumber());
                PrefsUtil.putValue(context, "simple3", res);
                TextList tl = new TextList();
                tl.add(res);
                // content3 receives the TextList object, which holds one entry.
                PrefsUtil.putValue(context, "content3", tl);
                return ;
            } else {
                // The error text replaces the content, but no preference is written, so the last
                // cached text stays.
                msg.obj = ResourceUtil.getStringById(R.string.text_other_error);
                return ;
            }
        } catch (JSONException e) {
            msg.obj = ResourceUtil.getStringById(R.string.text_other_error);
            e.printStackTrace();
        } finally {
            handler.sendMessage(msg);
        }
    }
}
