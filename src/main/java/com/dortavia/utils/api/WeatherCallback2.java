/*
 * Turns a weather reply into a WeatherInfo object and sends it as message 2. When status is ok, a
 * freshly parsed WeatherInfo goes out. An empty reply, a non-ok status or a JSONException sends
 * the cached weather from DataFetcher.loadCachedWeather instead. Each branch sends its own
 * message, and no finally block is used.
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class WeatherCallback2 implements Callback {
    
    private final Handler handler;
    private final Context context;
    
    WeatherCallback2(Handler handler, Context context) {
        this.handler = handler;
        this.context = context;
    }

    @Override
    public void onEmpty() {
        Message msg = handler.obtainMessage();
        msg.what = 2;
        msg.obj = DataFetcher.loadCachedWeather(context);
        handler.sendMessage(msg);
    }

    @Override
    public void onSuccess(String result) {
        Message msg = handler.obtainMessage();
        msg.what = 2;
        try {
            JSONObject jobj = new JSONObject(result);
            JSONArray dataArray = jobj.optJSONArray("HeWeather data service 3.0");
            // Only the first element of the data array is read.
            JSONObject res = dataArray.optJSONObject(0);
            // getString throws when status is missing, and that case falls back to the cached
            // weather.
            String status = res.getString("status");
            if (TextUtils.equals("ok", status)) {
                JSONObject now = res.optJSONObject("now");
                
                WeatherInfo weather = new WeatherInfo();
                // A missing cond code defaults to 999.
                String code = now.optJSONObject("cond").optString("code", "999");
                String text = now.optJSONObject("cond").optString("txt");
                String city = PrefsUtil.getValue(context, "city", "").toString();
                // Joins the city saved under the preference key city with tmp, so a city X with
                // tmp 21 gives X 21.
                String temperature = city + " " + now.optString("tmp");
                // Wind direction and scale are joined by a space with 级 appended, so dir N and sc
                // 3 give N 3级.
                String wind = now.optJSONObject("wind").optString("dir") + " " + now.optJSONObject("wind").optString("sc") + "级";
                // A city with no air-quality section gets 0, as a missing pm25 does.
                JSONObject aqi = res.optJSONObject("aqi");
                int pm25 = aqi == null ? 0 : aqi.optJSONObject("city").optInt("pm25");
                weather.setWeatherCode(code);
                weather.setWeatherText(text);
                weather.setCityAndTemperature(temperature);
                weather.setWind(wind);
                weather.setPm25(pm25);
                // The update time is the local time of parsing and is not taken from the reply.
                weather.setUpdateTime(DateUtil.getShortDateTime());
                
                msg.obj = weather;
                
                // The cache keys use the suffix -1, and simple-1 holds the WeatherInfo's toString.
                PrefsUtil.putValue(context, "date-1", DateUtil.getDateNumber());
                PrefsUtil.putValue(context, "simple-1", weather.toString());
                handler.sendMessage(msg);
                return ;
            } else {
                msg.obj = DataFetcher.loadCachedWeather(context);
                handler.sendMessage(msg);
            }
        } catch (JSONException e) {
            msg.obj = DataFetcher.loadCachedWeather(context);
            handler.sendMessage(msg);
            e.printStackTrace();
        }
    }
}
