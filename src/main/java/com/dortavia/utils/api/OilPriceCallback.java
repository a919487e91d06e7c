/*
 * Handles the oil-price reply requested by DataFetcher.queryOilPrice and answers the handler with
 * one code 6 message holding display text. On success it formats the first price entry into one
 * line and caches it with the date, so the next query that is not due reads it back. It also
 * stores a labelled four-line list. A non-zero result code or a JSON error yields the generic
 * error text instead, and nothing is cached.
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
import com.dortavia.model.TextList;
import com.dortavia.utils.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class OilPriceCallback implements Callback {

    private final Handler handler;
    private final Context context;

    OilPriceCallback(Handler handler, Context context) {
        this.handler = handler;
        this.context = context;
    }

    /**
     * With no reply at all, this sends the network-error text under code 6 and caches nothing.
     */
    @Override
    public void onEmpty() {
        Message message = handler.obtainMessage();
        message.what = 6;
        message.obj = ResourceUtil.getStringById(R.string.text_network_error);
        handler.sendMessage(message);
    }

    @Override
    public void onSuccess(String result) {
    	Logger.debug("requestOilPrice-->"+result);
		Message message = handler.obtainMessage();
        message.what = 6;
    	
    	try {
	        JSONObject jsonObject = new JSONObject(result);
			// A missing result code reads as -1, so it fails like any other non-zero code.
			int resultCode = jsonObject.optInt("showapi_res_code", -1);
        	if(0 == resultCode){
        		JSONObject resultBody = jsonObject.getJSONObject("showapi_res_body");
    			JSONArray list = resultBody.optJSONArray("list");
    			// An empty list makes getJSONObject(0) throw JSONException, which ends in the
    			// other-error text.
    			JSONObject obj = list.getJSONObject(0);
    			String p0 = obj.optString("p0");
    			String p90 = obj.optString("p90");
    			String p93 = obj.optString("p93");
    			String p97 = obj.optString("p97");
    			// The four values fill text_oil_price in the order 0, 90, 93, 97, the same order
    			// the labelled list below uses.
    			message.obj = String.format(ResourceUtil.getStringById(R.string.text_oil_price), p0, p90, p93, p97);
    			
    			// date6 records when simple6 was filled; simple6 is what queryOilPrice sends when
    			// no refresh is due.
    			PrefsUtil.putValue(context, "date6", DateUtil.getDateNumber());
    			PrefsUtil.putValue(context, "simple6", message.obj.toString());
    			TextList tl = new TextList();
    			tl.add("0号柴油:"+p0);
    			tl.add("90号汽油:"+p90);
    			tl.add("93号汽油:"+p93);
    			tl.add("97号汽油:"+p97);
    			PrefsUtil.putValue(context, "content6", tl.toString());
        	}else{
        		message.obj = ResourceUtil.getStringById(R.string.text_other_error);
        	}
		} catch (JSONException e) {
			message.obj = ResourceUtil.getStringById(R.string.text_other_error);
			e.printStackTrace();
		}finally{
			
			// Runs on every path out of the try, so success and error each send the one message.
			handler.sendMessage(message);
		}
    	
    
    }

    
}
