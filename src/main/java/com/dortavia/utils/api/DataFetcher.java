/*
 * Starts the network fetch for each information card or, when RefreshCheck reports that no refresh
 * is due, answers at once with the summary string saved in preferences. Each result reaches the
 * caller through the given Handler as a Message whose what code names the card. For weather and
 * oil prices, the callback replies under the same code as the cache branch (2 and 6). Those
 * callbacks also write the preference keys the cache branches read, such as simple-1 and simple6.
 * Weather and oil prices need a saved city or province first; without one they post a different
 * code after a delay.
 */
package com.dortavia.utils.api;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.app.utils.DateUtil;
import com.app.utils.HttpUtil;
import com.app.utils.LotteryIndexUtil;
import com.app.utils.PrefsUtil;
import com.app.utils.RefreshCheck;
import com.app.utils.ResourceUtil;
import com.thinkland.sdk.android.JuheData;
import com.thinkland.sdk.android.Parameters;
import com.dortavia.model.WeatherInfo;
import com.dortavia.utils.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

/* 用于请求网络数据，无需刷新时回传缓存数据 */
public class DataFetcher {
	
	/**
	 * From the cache this sends code 2 with either a WeatherInfo or a no-data string. When a
	 * refresh is due, it needs the city saved under the city key before any request is made.
	 */
	public static void queryWeather(Context context, Handler delegate){
		if(RefreshCheck.isTodayStale(context)){
			String city = (String) PrefsUtil.getValue(context, "city", "");
			if(TextUtils.isEmpty(city)){
				// With no city yet, this posts an empty code 3 after 4 * 60 = 240 ms, since
				// sendEmptyMessageDelayed counts milliseconds, and sends no request.
				delegate.sendEmptyMessageDelayed(3, 4 * 60);
			}else{
				HashMap paramMap = new HashMap();
		        try {
		            // Every Java platform must support UTF-8, so the catch below does not fire in
		            // practice; the city goes to HttpUtil already URL-encoded.
		            paramMap.put("city", URLEncoder.encode(city, "UTF-8"));
		        } catch (UnsupportedEncodingException e) {
		            e.printStackTrace();
		        }
		        // WeatherCallback receives the reply and answers under code 2, falling back to the
		        // cache when the fetch fails.
		        HttpUtil.request(0, "http://apis.baidu.com/heweather/weather/free", paramMap, new WeatherCallback(delegate, context));
			}
		}else{
			Message message = delegate.obtainMessage();
            message.what = 2;
			// obj is either a WeatherInfo or a String, so the handler has to check its type before
			// using it.
			message.obj = loadCachedWeather(context);
			
			delegate.sendMessage(message);
		}
	}
	
    /**
     * slotIndex picks both the lottery code sent and the cache key read. It is echoed in arg1
     * under code 12 so the handler can tell which slot a reply belongs to.
     */
    public static void queryLottery(Context context, Handler delegate, int slotIndex) {
        if (RefreshCheck.isLotteryDue(context, slotIndex)) {
            HashMap paramMap = new HashMap();
            paramMap.put("lotterycode", LotteryIndexUtil.getLotteryCode(slotIndex));
            paramMap.put("recordcnt", "1");
            HttpUtil.request(0, "http://apis.baidu.com/apistore/lottery/lotteryquery",
                paramMap, new LotteryCallback(delegate, slotIndex, context));
        } else {
            Message message = delegate.obtainMessage();
            message.what = 12;
            message.arg1 = slotIndex;
            message.obj = PrefsUtil.getValue(context, "simple" + slotIndex, "");
            delegate.sendMessage(message);
        }
    }
	
	/**
	 * Rebuilds the last weather from the simple-1 cache that WeatherCallback fills; it is
	 * package-private so WeatherCallback can use it as its fallback too. The cached text must
	 * split on commas into exactly six fields in the order set below. An empty cache or any other
	 * count, such as a field that itself holds a comma, yields the no-data string instead.
	 */
	static Object loadCachedWeather(Context context){
		Object result;
		String cachedWeather = (String) PrefsUtil.getValue(context, "simple-1", "");
		if(TextUtils.isEmpty(cachedWeather)){
			result = ResourceUtil.getStringById(R.string.text_no_weather_data);
		}else{
			String[] weatherArr = cachedWeather.split(",");
			if(weatherArr.length == 6){
				WeatherInfo weatherInfo = new WeatherInfo();
				weatherInfo.setWeatherCode(weatherArr[0]);
				weatherInfo.setWeatherText(weatherArr[1]);
				weatherInfo.setCityAndTemperature(weatherArr[2]);
				weatherInfo.setWind(weatherArr[3]);
				// The fifth field must be a decimal integer such as 35; other text makes
				// Integer.parseInt throw NumberFormatException out of this method.
				weatherInfo.setPm25(Integer.parseInt(weatherArr[4]));
				weatherInfo.setUpdateTime(weatherArr[5]);
				result = weatherInfo;
			}else{
				result = ResourceUtil.getStringById(R.string.text_no_weather_data);
			}
		}
		
		return result;
	}
	
	/**
	 * Sends the stock code saved under stockcode; the cached summary lives under simple0 and goes
	 * out as code 10.
	 */
	public static void queryStock(Context context, Handler delegate){
		if(RefreshCheck.isNoonRefreshDue(context)){
			HashMap paramMap = new HashMap();
			paramMap.put("stockid", PrefsUtil.getValue(context, "stockcode", ""));
	        paramMap.put("list", "1");
	        HttpUtil.request(0, "http://apis.baidu.com/apistore/stockservice/stock", paramMap,
	            new StockCallback(delegate, context));
		}else{
			Message message = delegate.obtainMessage();
            message.what = 10;
			message.obj = PrefsUtil.getValue(context, "simple0", "");
			delegate.sendMessage(message);
		}
		
    }
	
	/**
	 * Sends no query parameters (null); the cached reply is simple1 under code 8.
	 */
	public static void queryGoldPrice(Context context, Handler delegate){
		if(RefreshCheck.isSlotOneDue(context)){
			JuheData.executeWithAPI(context, 29, "http://web.juhe.cn:8080/finance/gold/shgold", "get",
                null, new GoldPriceCallback(delegate, context));
		}else{
			Message message = delegate.obtainMessage();
            message.what = 8;
			message.obj = PrefsUtil.getValue(context, "simple1", "");
			delegate.sendMessage(message);
		}
	}
	
	public static void queryAlmanac(Context context, Handler delegate){
		if(RefreshCheck.isSlotTwoDue(context)){
			Parameters params = new Parameters();
			// Asks for today's date as DateUtil.getToday() formats it; the cached reply is simple2
			// under code 5.
			params.add("date", DateUtil.getToday());
			JuheData.executeWithAPI(context, 65, "http://v.juhe.cn/laohuangli/d", "get", params,
                new OldAlmanacCallback(delegate, context));
		}else{
			Message message = delegate.obtainMessage();
            message.what = 5;
			message.obj = PrefsUtil.getValue(context, "simple2", "");
			delegate.sendMessage(message);
		}
	}
	
	public static void queryJoke(Context context, Handler delegate){
		if(RefreshCheck.isSlotThreeDue(context)){
			// Like the gold price, this sends no parameters; the cached reply is simple3 under
			// code 11.
			JuheData.executeWithAPI(context, 95, "http://japi.juhe.cn/joke/content/text.from", "get", null,
                new JokeCallback(delegate, context));
		}else{
			Message message = delegate.obtainMessage();
            message.what = 11;
			message.obj = PrefsUtil.getValue(context, "simple3", "");
			delegate.sendMessage(message);
		}
	}
	
	public static void queryExpress(Context context, Handler delegate){
		if(RefreshCheck.isSlotFourDue(context)){
			Parameters juheParams = new Parameters();
			// The expresscom and expressno preferences are sent as com and no, as empty strings
			// when unset; the cached reply is simple4 under code 13.
			juheParams.add("com", PrefsUtil.getValue(context, "expresscom", "").toString());
			juheParams.add("no", PrefsUtil.getValue(context, "expressno", "").toString());
	        JuheData.executeWithAPI(context, 43, "http://v.juhe.cn/exp/index", "get", juheParams,
	            new ExpressCallback(delegate, context));
		}else{
			Message message = delegate.obtainMessage();
            message.what = 13;
			message.obj = PrefsUtil.getValue(context, "simple4", "");
			delegate.sendMessage(message);
		}
	}
	
	public static void queryCurrency(Context context, Handler delegate){
		if(RefreshCheck.isSlotFiveDue(context)){
			HashMap paramMap = new HashMap();
			// fromCurrency, toCurrency and amount go out as stored strings without URL encoding,
			// and as empty strings when unset; the cached reply is simple5 under code 9.
			paramMap.put("fromCurrency", PrefsUtil.getValue(context, "currencyfrom", "").toString());
			paramMap.put("toCurrency", PrefsUtil.getValue(context, "currencyto", "").toString());
			paramMap.put("amount", PrefsUtil.getValue(context, "currencyamount", "").toString());
			HttpUtil.request(0, "http://apis.baidu.com/apistore/currencyservice/currency",
					paramMap, new CurrencyCallback(delegate, context));
		}else{
			Message message = delegate.obtainMessage();
            message.what = 9;
			message.obj = PrefsUtil.getValue(context, "simple5", "");
			delegate.sendMessage(message);
		}
	}
	
	/**
	 * Same shape as queryWeather: a due refresh needs the saved province, and OilPriceCallback
	 * answers under code 6, the code the cache branch also uses.
	 */
	public static void queryOilPrice(Context context, Handler delegate){
		if(RefreshCheck.isSlotSixDue(context)){
			String province = (String) PrefsUtil.getValue(context, "province", "");
			if (TextUtils.isEmpty(province)) {
				// With no province yet, this posts an empty code 7 after 240 ms and sends no
				// request.
				delegate.sendEmptyMessageDelayed(7, 240);
			}else{
				HashMap paramMap = new HashMap();
		        try {
		            paramMap.put("prov", URLEncoder.encode(province, "UTF-8"));
		        } catch (UnsupportedEncodingException e) {
		            e.printStackTrace();
		        }
		        HttpUtil.request(0, "http://apis.baidu.com/showapi_open_bus/oil_price/find",
		        		paramMap, new OilPriceCallback(delegate, context));
			}
		}else{
			Message message = delegate.obtainMessage();
            message.what = 6;
			message.obj = PrefsUtil.getValue(context, "simple6", "");
			delegate.sendMessage(message);
		}
	}
	
	public static void queryIllegalRecords(Context context, Handler delegate){
		if(RefreshCheck.isSlotSevenDue(context)){
			HashMap paramMap = new HashMap();
			try {
				// carorg falls back to the literal shanghai when unset. Only the plate prefix is
				// URL-encoded; the other values go as stored. All six puts share one try, so an
				// encoding failure would skip every put after it. The cached reply is simple7
				// under code 14.
				paramMap.put("carorg", PrefsUtil.getValue(context, "carorg", "shanghai").toString());
				paramMap.put("lsprefix", URLEncoder.encode(PrefsUtil.getValue(context, "licenseplateprefix", "").toString(), "UTF-8"));
				paramMap.put("lsnum", PrefsUtil.getValue(context, "licenseplate", "").toString());
				paramMap.put("lstype", PrefsUtil.getValue(context, "vehicletype", "").toString());
				paramMap.put("engineno", PrefsUtil.getValue(context, "engineno", "").toString());
				// The frameno parameter is read from the vin preference.
				paramMap.put("frameno", PrefsUtil.getValue(context, "vin", "").toString());
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			HttpUtil.request(0, "http://apis.baidu.com/netpopo/illegal/illegal",
					paramMap, new IllegalRecordCallback(delegate, context));
		}else{
			Message message = delegate.obtainMessage();
            message.what = 14;
			message.obj = PrefsUtil.getValue(context, "simple7", "");
			delegate.sendMessage(message);
		}
	}
	
	public static void queryHistoryToday(Context context, Handler delegate){
		if(RefreshCheck.isSlotEightDue(context)){
			Parameters params = new Parameters();
			params.add("v", "1.0");
			// Month and day are sent as their decimal text; the cached reply is simple8 under code
			// 4.
			params.add("month", DateUtil.getMonth()+"");
			params.add("day", DateUtil.getDayOfMonth()+"");
	        JuheData.executeWithAPI(context, 63, "http://api.juheapi.com/japi/toh", "get", params,
	            new TodayHistoryCallback(delegate, context));
		}else{
			Message message = delegate.obtainMessage();
            message.what = 4;
			message.obj = PrefsUtil.getValue(context, "simple8", "");
			delegate.sendMessage(message);
		}
	}

}
