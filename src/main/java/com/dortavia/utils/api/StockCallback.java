/*
 * Reads a stock quote reply that also has a market section. It sends message 10 with a formatted
 * summary and caches it, with a six-line detail list, under keys ending in 0. onEmpty sends the
 * network error text. In onSuccess the finally block sends the single message on the success path,
 * on the errNum error path and after a JSONException.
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

/** 
 * describe: 股票api回调接口
 */
class StockCallback implements Callback {
    
    private final Handler handler;
    private final Context context;
    
    StockCallback(Handler handler, Context context) {
        this.handler = handler;
        this.context = context;
    }
    
    @Override
    public void onEmpty() {
        Message msg = handler.obtainMessage();
        msg.what = 10;
        msg.obj = ResourceUtil.getStringById(R.string.text_network_error);
        handler.sendMessage(msg);
    }

    @Override
    public void onSuccess(String result) {
        Logger.debug("requestStock-->" + result);
        Message msg = handler.obtainMessage();
        msg.what = 10;
        try {
            JSONObject json = new JSONObject(result);
            // A missing errNum reads as -1 and is treated as an error.
            int code = json.optInt("errNum", -1);
            if (code == 0) {
                JSONObject retData = json.optJSONObject("retData");
                // Only the first stockinfo entry is used. An empty array throws JSONException, and
                // the error text goes out.
                JSONObject stockinfo = retData.optJSONArray("stockinfo").getJSONObject(0);
                String name = stockinfo.optString("name");
                // The key is matched exactly as spelled, including its capital O. Any other
                // spelling gives an empty string from optString.
                String openningPrice = stockinfo.optString("OpenningPrice");
                String closingPrice = stockinfo.optString("closingPrice");
                String currentPrice = stockinfo.optString("currentPrice");
                JSONObject market = retData.optJSONObject("market");
                // curdot is read from both the shanghai and the shenzhen objects under market.
                String shangz = market.optJSONObject("shanghai").optString("curdot");
                String shenz = market.optJSONObject("shenzhen").optString("curdot");
                
                // text_stock takes six arguments in this order: name, opening price, closing price
                // and current price, then the two curdot values.
                msg.obj = String.format(ResourceUtil.getStringById(R.string.text_stock), name,
                    openningPrice, closingPrice, currentPrice, shangz, shenz);
                
                // Date, time, summary and detail list are written only on success; an error keeps
                // the previous cache.
                PrefsUtil.putValue(context, "date0", DateUtil.getDateNumber());
                PrefsUtil.putValue(context, "time0", DateUtil.getTimeNumber());
                PrefsUtil.putValue(context, "simple0", msg.obj.toString());
                TextList tl = new TextList();
                tl.add("股票名称:" + name);
                tl.add("今日开盘价:" + openningPrice);
                tl.add("昨日收盘价:" + closingPrice);
                tl.add("当前价:" + currentPrice);
                tl.add("上证指数:" + shangz);
                tl.add("深证成指:" + shenz);
                PrefsUtil.putValue(context, "content0", tl.toString());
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
