/*
 * Parses a daily almanac reply into a summary and a nine-line detail list, posts message 5 and
 * caches both under keys ending in 2. onFailure sends the network error text, and onFinish only
 * logs. In onSuccess the finally block sends one message whether the reply succeeds, carries a
 * nonzero error_code or fails to parse.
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

/**
 * describe: 黄历回调接口
 */
class OldAlmanacCallback implements DataCallBack {
    
    private final Handler handler;
    private final Context context;
    
    OldAlmanacCallback(Handler handler, Context context) {
        this.handler = handler;
        this.context = context;
    }

    @Override
    public void onFailure(int statusCode, String responseString,
            Throwable throwable) {
        Logger.debug("requestOldAlmanac->onFailure->code="+statusCode+",response="+responseString);
        throwable.printStackTrace();
        
        Message msg = handler.obtainMessage();
        msg.what = 5;
        msg.obj = ResourceUtil.getStringById(R.string.text_network_error);
        handler.sendMessage(msg);
    }

    @Override
    public void onFinish() {
        Logger.debug("requestOldAlmanac-->onFinish");
    }

    @Override
    public void onSuccess(int statusCode, String responseString) {
        Logger.debug("requestOldAlmanac->onSuccess->code="+statusCode+",response="+responseString);
        Message msg = handler.obtainMessage();
        msg.what = 5;
        try {
            JSONObject json = new JSONObject(responseString);
            // A missing error_code becomes -1, which is handled as an error.
            int code = json.optInt("error_code", -1);
            if (code == 0) {
                // getJSONObject throws when result is absent, and the catch then sends the error
                // text. Fields inside result use optString and become empty strings when missing.
                JSONObject res = json.getJSONObject("result");
                String yinli = res.optString("yinli");
                String yi = res.optString("yi");
                String ji = res.optString("ji");
                // text_old_almanac is filled with yinli, yi and ji in that order. The same three
                // values appear again in the detail list.
                msg.obj = String.format(ResourceUtil.getStringById(R.string.text_old_almanac), yinli, yi, ji);
                // Only the date and the summary are cached here; no time entry is written.
                PrefsUtil.putValue(context, "date2", DateUtil.getDateNumber());
                PrefsUtil.putValue(context, "simple2", msg.obj.toString());
                // The detail lines follow a fixed order: yangli, yinli, wuxing, chongsha, baiji,
                // jishen, yi, xiongshen, ji.
                TextList tl = new TextList();
                tl.add("阳历:" + res.optString("yangli"));
                tl.add("阴历:" + yinli);
                tl.add("五行:" + res.optString("wuxing"));
                tl.add("冲煞:" + res.optString("chongsha"));
                tl.add("彭祖百忌:" + res.optString("baiji"));
                tl.add("吉神宜趋:" + res.optString("jishen"));
                tl.add("宜:" + yi);
                tl.add("凶神宜忌:" + res.optString("xiongshen"));
                tl.add("忌:" + ji);
                // The list is stored as text, through toString.
                PrefsUtil.putValue(context, "content2", tl.toString());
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
