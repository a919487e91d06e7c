/*
 * Turns the weather reply into a WeatherInfo, sends it under code 2 and caches it under simple-1,
 * with today's date under date-1. When there is no reply, the status is not ok, or the JSON cannot
 * be read, it sends DataFetcher.loadCachedWeather's result instead. The handler therefore gets
 * either the last cached weather or the no-data text, always under the same code.
 */
package com.dortavia.utils.api;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.app.utils.Callback;
import com.app.utils.DateUtil;
import com.app.utils.PrefsUtil;
import com.dortavia.model.WeatherInfo;

import org.json.JSONException;
import org.json.JSONObject;

class WeatherCallback implements Callback {

    private final Handler handler;
    private final Context context;

    WeatherCallback(Handler handler, Context context) {
        this.handler = handler;
        this.context = context;
    }

    @Override
    public void onEmpty() {
        Message message = handler.obtainMessage();
        message.what = 2;
        message.obj = DataFetcher.loadCachedWeather(context);
        handler.sendMessage(message);
    }

    @Override
    public void onSuccess(String result) {
    	Message message = handler.obtainMessage();
        message.what = 2;
        try {
        	JSONObject rootJO = new JSONObject(result);
			// The reply holds its data in an array under a single top-level key; only the first
			// element is read.
			JSONObject jsonObject = rootJO.optJSONArray("HeWeather data service 3.0").optJSONObject(0);
			if(TextUtils.equals("ok", jsonObject.getString("status"))){
				JSONObject now = jsonObject.optJSONObject("now");
				
				WeatherInfo weatherInfo = new WeatherInfo();
				// A missing condition code defaults to the string 999.
				String weatherCode = now.optJSONObject("cond").optString("code","999");
				String weatherText = now.optJSONObject("cond").optString("txt");
				// The city shown comes from preferences, not from the reply, and is joined to the
				// temperature by a space.
				String cityAndTemperature = PrefsUtil.getValue(context, "city", "").toString() + " "+ now.optString("tmp");
				// The wind reads as the direction, a space, then the scale with the 级 suffix.
				String windDirAndLevel = now.optJSONObject("wind").optString("dir") + " " + now.optJSONObject("wind").optString("sc") + "级";
				// A city with no air-quality section gets 0, as a missing pm25 does.
				JSONObject aqi = jsonObject.optJSONObject("aqi");
				int pm25 = aqi == null ? 0 : aqi.optJSONObject("city").optInt("pm25");
				
				weatherInfo.setWeatherCode(weatherCode);
				weatherInfo.setWeatherText(weatherText);
				weatherInfo.setCityAndTemperature(cityAndTemperature);
				weatherInfo.setWind(windDirAndLevel);
				weatherInfo.setPm25(pm25);
				// The update time is the local time of this parse, not a time taken from the
				// reply.
				weatherInfo.setUpdateTime(DateUtil.getShortDateTime());
				
				message.obj = weatherInfo;
				
				PrefsUtil.putValue(context, "date-1", DateUtil.getDateNumber());
				// loadCachedWeather splits this string on commas into six fields, so
				// WeatherInfo.toString() must keep that form and order, or the cache reads back as
				// no data.
				PrefsUtil.putValue(context, "simple-1", weatherInfo.toString());
		        handler.sendMessage(message);
			}else{
				message.obj = DataFetcher.loadCachedWeather(context);
		        handler.sendMessage(message);
			}
		} catch (JSONException e) {
			
			message.obj = DataFetcher.loadCachedWeather(context);
	        handler.sendMessage(message);
			e.printStackTrace();
		}
    }
}
