/*
 * Reads a reply that lists records, each with date, fen, money and handled fields. It posts
 * message 14 with a summary and caches the fetch date, time, summary and detail list under keys
 * ending in 7. onEmpty sends the generic error text, not the network error text. In onSuccess the
 * finally block sends the message on every path, including the error-code branch and a
 * JSONException.
 */
package com.dortavia.utils.api;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.app.utils.Callback;
import com.app.utils.DateUtil;
import com.app.utils.Logger;
import com.app.utils.PrefsUtil;
import com.app.utils.ResourceUtil;
import com.dortavia.utils.R;
import com.dortavia.model.TextList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class IllegalRecordCallback implements Callback {
    
    private final Handler handler;
    private final Context context;
    
    IllegalRecordCallback(Handler handler, Context context) {
        this.handler = handler;
        this.context = context;
    }

    @Override
    public void onEmpty() {
        Logger.debug("requestIllegal-->onFailure");
        Message msg = handler.obtainMessage();
        msg.what = 14;
        msg.obj = ResourceUtil.getStringById(R.string.text_other_error);
        handler.sendMessage(msg);
    }

    @Override
    public void onSuccess(String result) {
        Logger.debug("requestIllegal-->" + result);
        Message msg = handler.obtainMessage();
        msg.what = 14;
        try {
            JSONObject json = new JSONObject(result);
            // This reply uses the key error, not error_code. A missing key reads as -1 and fails.
            int code = json.optInt("error", -1);
            if (code == 0) {
                JSONArray data = json.optJSONArray("data");
                int len = data.length();
                // Date and time are stored before the count is checked, so they are updated even
                // when there are no records.
                PrefsUtil.putValue(context, "date7", DateUtil.getDateNumber());
                PrefsUtil.putValue(context, "time7", DateUtil.getTimeNumber());
                if (0 != len) {
                    // With records, the summary formats the count into text_illegal, so 3 records
                    // give that text with 3 filled in.
                    msg.obj = String.format(ResourceUtil.getStringById(R.string.text_illegal), len);
                    PrefsUtil.putValue(context, "simple7", msg.obj.toString());
                    TextList tl = new TextList();
                    for (int i = 0; i < len; i++) {
                        JSONObject detail = data.getJSONObject(i);
                        // A handled value of 0 maps to the unhandled label and 1 to the handled
                        // label. Any other value, including the -1 default for a missing field,
                        // maps to the unknown label.
                        int handle = detail.optInt("handled", -1);
                        String temp = "";
                        if (0 == handle) {
                            temp = "未处理";
                        } else if (1 == handle){
                            temp = "已处理";
                        } else {
                            temp = "未知";
                        }
                        // A missing fen or money prints as 0, because optInt defaults to 0.
                        tl.add(detail.optString("date") + " 扣"
                                + detail.optInt("fen") + "分" + " 罚款"
                                + detail.optInt("money") + "  是否处理：" + temp);
                    }
                    PrefsUtil.putValue(context, "content7", tl.toString());
                } else {
                    // With no records only simple7 is written, and content7 keeps whatever was
                    // stored before.
                    msg.obj = ResourceUtil.getStringById(R.string.text_no_illegal);
                    PrefsUtil.putValue(context, "simple7", msg.obj.toString());
                }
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
