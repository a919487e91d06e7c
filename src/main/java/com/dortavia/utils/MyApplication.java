package com.dortavia.utils;

import android.app.Application;

import com.app.utils.LotteryIndexUtil;
import com.app.utils.ResourceUtil;
import com.baidu.location.LocationClient;
import com.thinkland.sdk.android.JuheSDKInitializer;
import com.dortavia.utils.api.AppServerReports;

import java.util.ArrayList;

public class MyApplication extends Application {
	
	/**
	 * Static and loaded once per process in onCreate; readers parse each element as an integer.
	 */
	public static ArrayList<String> indexList;
	
	public LocationClient mLocationClient;

	@Override
	public void onCreate() {
		super.onCreate();
		// 初始化聚合数据
		JuheSDKInitializer.initialize(getApplicationContext());
		// 初始化资源工具类
		ResourceUtil.init(getApplicationContext());
		// 初始化索引列表
		indexList = LotteryIndexUtil.getIndexList(getApplicationContext());
		// Both utilities are initialized here with the application context before any activity
		// uses them.
		AppServerReports.registerDevice(getApplicationContext());
		// 定位相关初始化
		mLocationClient = new LocationClient(getApplicationContext());
		// The location client is created here but only configured and started by MainActivity.
		mLocationClient.registerLocationListener(new LocationReceiver(this));
	}
}
