/*
 * Handles a draw-result reply for the kind selected by type. It sends message 12 with type in arg1
 * and caches the result under keys that end in that type. onEmpty sends the network error text,
 * also tagged with type, so the receiver can tell which request failed. onSuccess reads only the
 * first data entry and sends its message from the finally block on every path.
 */
package com.dortavia.utils.api;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.dortavia.utils.R;
import com.app.utils.Callback;
import com.app.utils.DateUtil;
import com.app.utils.Logger;
import com.app.utils.PrefsUtil;
import com.app.utils.ResourceUtil;
import com.dortavia.model.TextList;

import org.json.JSONException;
import org.json.JSONObject;

class LotteryCallback implements Callback {
    
    private final Handler handler;
    /**
     * type serves both as arg1 and as the suffix of every preference key, so each value keeps its
     * own cache. With type 6 the keys are date6, time6, simple6 and content6.
     */
    private final int type;
    private final Context context;
    
    LotteryCallback(Handler handler, int type, Context context) {
        this.handler = handler;
        this.type = type;
        this.context = context;
    }

    @Override
    public void onEmpty() {
        Message msg = handler.obtainMessage();
        msg.what = 12;
        msg.arg1 = type;
        msg.obj = ResourceUtil.getStringById(R.string.text_network_error);
        handler.sendMessage(msg);
    }

    @Override
    public void onSuccess(String result) {
        Logger.debug("requestLottery-->" + result);
        Message msg = handler.obtainMessage();
        msg.what = 12;
        msg.arg1 = type;
        try {
            JSONObject json = new JSONObject(result);
            // A missing errNum reads as -1 and takes the error branch.
            int code = json.optInt("errNum", -1);
            if (code == 0) {
                json = json.optJSONObject("retData");
                // An empty data array makes getJSONObject(0) throw JSONException, which sends the
                // error text.
                JSONObject data = json.optJSONArray("data").getJSONObject(0);
                String expect = data.optString("expect"); //当前期数
                String openCode = data.optString("openCode");    //开奖号码
                String openTime = data.optString("openTime");   //开奖时间
                // The summary shows only openCode; expect and openTime go into the detail list.
                msg.obj = String.format(ResourceUtil.getStringById(R.string.text_lottery), openCode);
                PrefsUtil.putValue(context, "date"+type, DateUtil.getDateNumber());
                PrefsUtil.putValue(context, "time"+type, DateUtil.getTimeNumber());
                PrefsUtil.putValue(context, "simple"+type, msg.obj.toString());
                TextList tl = new TextList();
                tl.add("开奖期数：" + expect);
                tl.add("开奖结果：" + openCode);
                tl.add("开奖时间：" + openTime);
                // The three detail lines are stored as text.
                PrefsUtil.putValue(context, "content"+type, tl.toString());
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
