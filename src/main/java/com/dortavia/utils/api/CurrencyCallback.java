/*
 * Turns a currency conversion reply into a one-line summary, posts it to the handler as message 9
 * and caches it in preferences. The summary combines the converted amount from the reply with the
 * original amount and the two currency names. Those three are read from the preference keys
 * currencyamount, currencyfromname and currencytoname, so they must be stored before the reply
 * arrives; a missing one becomes an empty string. Every outcome of onSuccess, including a parse
 * error, sends its one message from the finally block.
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

class CurrencyCallback implements Callback {
    
    private final Handler handler;
    private final Context context;
    
    CurrencyCallback(Handler handler, Context context) {
        this.handler = handler;
        this.context = context;
    }

    @Override
    public void onEmpty() {
        // Used when the request returns nothing. The handler gets the network error text under the
        // same message code as a result.
        Message msg = handler.obtainMessage();
        msg.what = 9;
        msg.obj = ResourceUtil.getStringById(R.string.text_network_error);
        handler.sendMessage(msg);
    }

    @Override
    public void onSuccess(String result) {
        Logger.debug("requestCurrency-->" + result);
        Message msg = handler.obtainMessage();
        msg.what = 9;
        try {
            JSONObject json = new JSONObject(result);
            // A missing errNum defaults to -1, so it counts as a failure, not a success.
            int code = json.optInt("errNum", -1);
            if (code == 0) {
                json = json.getJSONObject("retData");
                // optDouble gives NaN when the field is missing, and NaN is later formatted as the
                // text NaN.
                double convertedamount = json.optDouble("convertedamount");     //兑换后的金额
                String amount = PrefsUtil.getValue(context, "currencyamount", "").toString();  //兑换前的金额
                String fromname = PrefsUtil.getValue(context, "currencyfromname", "").toString();
                String toname = PrefsUtil.getValue(context, "currencytoname", "").toString();
                
                // Rounds to two decimals, so 6.5 becomes 6.50. String.format uses the default
                // locale, so the decimal separator follows the device.
                String convertedText = String.format("%.2f", convertedamount);
                msg.obj = String.format(ResourceUtil.getStringById(R.string.text_currency),
                        amount, fromname, convertedText, toname);
                // Caches the fetch date, the fetch time and the summary under keys ending in 5.
                // The content entry holds a one-line list with the same summary.
                PrefsUtil.putValue(context, "date5", DateUtil.getDateNumber());
                PrefsUtil.putValue(context, "time5", DateUtil.getTimeNumber());
                PrefsUtil.putValue(context, "simple5", msg.obj.toString());
                TextList tl = new TextList();
                tl.add(msg.obj.toString());
                PrefsUtil.putValue(context, "content5", tl);
                // The return still runs the finally block, so the message is sent after the cache
                // has been written.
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
