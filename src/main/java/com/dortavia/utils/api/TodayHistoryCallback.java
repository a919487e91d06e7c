/*
 * Collects the title of every entry in the reply's result array and caches them as a list under
 * content8. It sends the first title to the handler as message 4 and caches it as simple8.
 * onFailure sends the network error text, and onFinish only logs. In onSuccess the finally block
 * sends one message on every path.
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class TodayHistoryCallback implements DataCallBack {
    
    private final Handler handler;
    private final Context context;
    
    TodayHistoryCallback(Handler handler, Context context) {
        this.handler = handler;
        this.context = context;
    }

    @Override
    public void onFailure(int statusCode, String responseString,
            Throwable throwable) {
        Logger.debug("requestTodayHistory->onFailure->code="+statusCode+",response="+responseString);
        throwable.printStackTrace();
        
        Message msg = handler.obtainMessage();
        msg.what = 4;
        msg.obj = ResourceUtil.getStringById(R.string.text_network_error);
        handler.sendMessage(msg);
    }

    @Override
    public void onFinish() {
        Logger.debug("requestTodayHistory-->onFinish");
    }

    @Override
    public void onSuccess(int statusCode, String responseString) {
        Logger.debug("requestTodayHistory->onSuccess->code="+statusCode+",response="+responseString);
        Message msg = handler.obtainMessage();
        msg.what = 4;
        try {
            JSONObject json = new JSONObject(responseString);
            // A missing error_code reads as -1 and fails.
            int code = json.optInt("error_code", -1);
            if (code == 0) {
                JSONArray jarr = json.optJSONArray("result");
                int len = jarr.length();
                TextList tl = new TextList();
                for (int i = 0; i < len; i++) {
                    // An entry without a title adds an empty line.
                    tl.add(jarr.getJSONObject(i).optString("title"));
                }
                // content8 is written before the first title is read. An empty result array
                // therefore still stores an empty list, and then get(0) throws and the error text
                // is sent.
                PrefsUtil.putValue(context, "content8", tl.toString());
                
                // The summary is the first title, which is also the first line of content8.
                msg.obj = ((JSONObject) jarr.get(0)).optString("title");
                // Only the date is stored with the summary.
                PrefsUtil.putValue(context, "date8", DateUtil.getDateNumber());
                PrefsUtil.putValue(context, "simple8", msg.obj.toString());
                return ;
            } else {
                msg.obj = ResourceUtil.getStringById(R.string.text_other_error);
                return ;
            }
        } catch (JSONException e) {
            msg.obj = ResourceUtil.getStringById(R.string.text_other_error);
        } finally {
            handler.sendMessage(msg);
        }
    }
}
