/*
 * Handles the tracking reply: it posts message 13 to the handler and caches the tracking history
 * under keys ending in 4. onFailure logs the status and sends the network error text, and onFinish
 * only logs. onSuccess builds one line per record from its datetime and remark and stores the
 * lines as content4. It then sends the summary or the generic error text from the finally block,
 * so each call sends one message.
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

/** 
 * describe: 快递回调接口
 */
class ExpressCallback implements DataCallBack {
    
    private final Handler handler;
    private final Context context;
    
    ExpressCallback(Handler handler, Context context) {
        this.handler = handler;
        this.context = context;
    }

    @Override
    public void onFailure(int statusCode, String responseString,
            Throwable throwable) {
        Logger.debug("requestExpress->onFailure->code="+statusCode+",response="+responseString);
        throwable.printStackTrace();
        
        Message msg = handler.obtainMessage();
        msg.what = 13;
        msg.obj = ResourceUtil.getStringById(R.string.text_network_error);
        handler.sendMessage(msg);
    }

    @Override
    public void onFinish() {
        Logger.debug("requestExpress-->onFinish");
    }

    @Override
    public void onSuccess(int statusCode, String responseString) {
        Logger.debug("requestExpress->onSuccess->code="+statusCode+",response="+responseString);
        Message msg = handler.obtainMessage();
        msg.what = 13;
        try {
            JSONObject json = new JSONObject(responseString);
            // A reply without error_code reads as -1 and takes the error branch.
            int code = json.optInt("error_code", -1);
            if (code == 0) {
                JSONArray jarr = json.optJSONObject("result").optJSONArray("list");
                int len = jarr.length();
                TextList tl = new TextList();
                // Walks the array from its last index down to 0, so content4 lists the records in
                // reverse of the reply order. With three records the lines come from indexes 2, 1
                // and 0.
                for (int i = len-1; i > -1; i--) {
                    JSONObject temp = jarr.getJSONObject(i);
                    // Datetime and remark are joined by two spaces, and a missing field
                    // contributes an empty string.
                    tl.add(temp.optString("datetime") + "  " + temp.optString("remark"));
                }
                // content4 is written before the summary is chosen, so even an empty list replaces
                // the earlier history.
                PrefsUtil.putValue(context, "content4", tl.toString());
                
                // The summary is the remark of the last entry, which is also the first line of
                // content4. An empty list, such as a newly registered shipment, has no records.
                msg.obj = len > 0 ? jarr.getJSONObject(len-1).optString("remark")
                        : ResourceUtil.getStringById(R.string.text_no_express);
                // The fetch date and time go under date4 and time4, next to the summary in
                // simple4.
                PrefsUtil.putValue(context, "date4", DateUtil.getDateNumber());
                PrefsUtil.putValue(context, "time4", DateUtil.getTimeNumber());
                PrefsUtil.putValue(context, "simple4", msg.obj.toString());
                return ;
            } else {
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
