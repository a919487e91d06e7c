package com.dortavia.utils.lock;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.utils.DateUtil;
import com.app.utils.Logger;
import com.app.utils.ResourceUtil;
import com.dortavia.model.IndexItem;
import com.dortavia.utils.MyApplication;
import com.dortavia.utils.R;
import com.dortavia.utils.api.DataFetcher;
import com.dortavia.utils.list.LockLayerAdapter;
import com.dortavia.utils.view.SlideView;

import java.util.ArrayList;

public class LockActivity extends Activity {
	Activity activity;
	LockWindow lockWindow;
	private BroadcastReceiver batteryReceiver;
	
	View detailLayout, titleLayout;
	TextView detailName, detailTime;
	ListView detailContent;
	
	ListView itemList;
	LockLayerAdapter itemAdapter;
	ArrayList<IndexItem> items;
	
	ImageView weatherIcon;
	TextView timeText;
	TextView tempText, weatherText, windText, pm25Text, updateTimeText;
	TextView chargeText;
	private TextView dateText;

	private TextView simOperatorText;
	private SlideView slideView;
	@SuppressLint("HandlerLeak")
	Handler handler = new LockHandler(this);
	
	
	public LockActivity() {
		super();
		batteryReceiver = new BatteryReceiver(this);
	}

	private void initContent() {
		DataFetcher.queryWeather(activity, handler);

		TelephonyManager telephonyManager = (TelephonyManager)activity.getSystemService(Context.TELEPHONY_SERVICE); 
		if (TextUtils.isEmpty(telephonyManager.getSimOperatorName())) {
			simOperatorText.setText(R.string.text_unkown_sim_operator);
		} else {
			simOperatorText.setText(telephonyManager.getSimOperatorName());
		}
		
		handler.sendEmptyMessage(1);
		dateText.setText(DateUtil.getTodayWithWeekday());
		
		try {
			IntentFilter batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
			activity.registerReceiver(batteryReceiver, batteryFilter);
		} catch (Exception e) {
			Logger.error("activity unregisterReceiver");
			e.printStackTrace();
		}
		
		int size = MyApplication.indexList.size();
		if (size < 0) {
			return;
		}
		// at most five rows on the lock screen
		if (size > 5) {
			size = 5;
		}
		items = new ArrayList<IndexItem>();
		for (int i = 0 ; i < size; i ++) {
			final IndexItem item = new IndexItem();
			item.setType(Integer.parseInt(MyApplication.indexList.get(i)));
			item.setName(ResourceUtil.getStringArrayByName("all_item_array")[Integer.parseInt(MyApplication.indexList.get(i))]);
			switch (item.getType()) {
			case 0:
				DataFetcher.queryStock(activity, handler);
				break;
			case 1:
				DataFetcher.queryGoldPrice(activity, handler);
				break;
			case 2:
				DataFetcher.queryAlmanac(activity, handler);
				break;
			case 3:
				DataFetcher.queryJoke(activity, handler);
				break;
			case 4:
				DataFetcher.queryExpress(activity, handler);
				break;
			case 5:
				DataFetcher.queryCurrency(activity, handler);
				break;
			case 6:
				DataFetcher.queryOilPrice(activity, handler);
				break;
			case 7:
				DataFetcher.queryIllegalRecords(activity, handler);
				break;
			case 8:
				DataFetcher.queryHistoryToday(activity, handler);
				break;
			case 9:
			case 10:
			case 11:
			case 12:
			case 13:
			case 14:
			case 15:
			case 16:
			case 17:
			case 18:
				DataFetcher.queryLottery(activity, handler, item.getType());
				break;
			default:
				break;
			}
			item.setDetail("");
			item.setRemark("");
			items.add(item);
		}
		itemAdapter = new LockLayerAdapter(activity, items);
		itemList.setAdapter(itemAdapter);
	}

	private void findViews(View layoutView) {
		weatherIcon = (ImageView)layoutView.findViewById(R.id.ivLockWeatherIcon);
		tempText = (TextView)layoutView.findViewById(R.id.tvLockTemp);
		weatherText = (TextView)layoutView.findViewById(R.id.tvLockWeather);
		windText = (TextView)layoutView.findViewById(R.id.tvLockWind);
		pm25Text = (TextView)layoutView.findViewById(R.id.tvLockPM25);
		updateTimeText = (TextView)layoutView.findViewById(R.id.tvLockUpdateTime);
		simOperatorText = (TextView)layoutView.findViewById(R.id.tvLockSimOperatorName);
		timeText = (TextView)layoutView.findViewById(R.id.tvLockTime);
		dateText = (TextView)layoutView.findViewById(R.id.tvLockDate);
		chargeText = (TextView)layoutView.findViewById(R.id.tvLockChargeState);
		itemList = (ListView)layoutView.findViewById(R.id.listLockItem);
		slideView = (SlideView)layoutView.findViewById(R.id.slideView);
		detailLayout = layoutView.findViewById(R.id.layoutDetail);
		titleLayout = layoutView.findViewById(R.id.layoutTitle);
		detailName = (TextView)layoutView.findViewById(R.id.tvDetailName);
		detailTime = (TextView)layoutView.findViewById(R.id.tvDetailTime);
		detailContent = (ListView)layoutView.findViewById(R.id.listDetailContent);
	}

	private void setListeners() {
		itemList.setOnItemClickListener(new DetailItemClickListener(this));
		titleLayout.setOnClickListener(new TitleClickListener(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = layoutInflater.inflate(R.layout.lock_layer_view, null);
		lockWindow = new LockWindow(this);
		lockWindow.setView(view);
		lockWindow.show();
		findViews(view);
		initContent();
		setListeners();
		slideView.setHandler(handler);
		startService(new Intent(activity, LockService.class));
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// stops the clock and the weather and oil price retries, and removes the overlay
		handler.removeCallbacksAndMessages(null);
		lockWindow.hide();
		if (null != batteryReceiver) {
			try {
				unregisterReceiver(batteryReceiver);
			} catch (IllegalArgumentException e) {
				// the receiver was never registered
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (timeText != null) {
			timeText.setText(DateUtil.getTimeHourMinute());
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
