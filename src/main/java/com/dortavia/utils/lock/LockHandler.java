package com.dortavia.utils.lock;

import android.os.Handler;
import android.os.Message;

import com.app.utils.DateUtil;
import com.app.utils.LotteryIndexUtil;
import com.app.utils.ResourceUtil;
import com.dortavia.model.WeatherInfo;
import com.dortavia.utils.MyApplication;
import com.dortavia.utils.R;
import com.dortavia.utils.api.DataFetcher;

class LockHandler extends Handler {
	final LockActivity activity;

	LockHandler(LockActivity activity) {
		super();
		this.activity = activity;
	}

	// shows the loaded content of the item with the given index
	private void updateItem(int index, String content) {
		String updateTime = String.format(ResourceUtil.getStringById(R.string.text_update_time), DateUtil.getShortDateTime());
		int i = MyApplication.indexList.indexOf(index + "");
		if (i >= 0 && i < activity.items.size()) {
			activity.items.get(i).setState(1);
			activity.items.get(i).setRemark(updateTime);
			activity.items.get(i).setDetail(content);
			activity.itemAdapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.timeText.setText(DateUtil.getTimeHourMinute());
			activity.handler.sendEmptyMessageDelayed(1, 60000L);
			break;
		case 2:
			if (msg.obj instanceof WeatherInfo) {
				WeatherInfo info = (WeatherInfo)msg.obj;
				activity.weatherIcon.setImageResource(ResourceUtil.getDrawableId("w" + info.getWeatherCode()));
				activity.weatherText.setText(info.getWeatherText());
				activity.tempText.setText(String.format(ResourceUtil.getStringById(R.string.text_temp), info.getCityAndTemperature()));
				activity.windText.setText(info.getWind());
				activity.pm25Text.setText(LotteryIndexUtil.getPollutionLevel(info.getPm25()));
				activity.updateTimeText.setText(String.format(ResourceUtil.getStringById(R.string.text_update_time), info.getUpdateTime()));
			} else {
				activity.weatherIcon.setImageResource(R.drawable.w999);
				activity.tempText.setText(R.string.text_no_weather_data);
				activity.weatherText.setText(R.string.text_no_weather_data);
				activity.windText.setText(R.string.text_no_weather_data);
				activity.pm25Text.setText(R.string.text_no_weather_data);
				activity.updateTimeText.setText("");
			}
			break;
		case 11:
			updateItem(3, msg.obj.toString());
			break;
		case 8:
			updateItem(1, msg.obj.toString());
			break;
		case 10:
			updateItem(0, msg.obj.toString());
			break;
		case 4:
			updateItem(8, msg.obj.toString());
			break;
		case 13:
			updateItem(4, msg.obj.toString());
			break;
		case 6:
			updateItem(6, msg.obj.toString());
			break;
		case 14:
			updateItem(7, msg.obj.toString());
			break;
		case 9:
			updateItem(5, msg.obj.toString());
			break;
		case 12:
			updateItem(msg.arg1, msg.obj.toString());
			break;
		case 5:
			updateItem(2, msg.obj.toString());
			break;
		case 3:
			DataFetcher.queryWeather(activity.activity, activity.handler);
			break;
		case 7:
			DataFetcher.queryOilPrice(activity.activity, activity.handler);
			break;
		case 15:
			activity.lockWindow.hide();
			activity.finish();
			break;
		default:
			break;
		}
	}
}
