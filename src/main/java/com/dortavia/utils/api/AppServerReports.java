/*
 * Sends usage reports for this device to the app server as HTTP GET requests, each carrying the
 * Wi-Fi MAC address as the Mac parameter. Every public method reads the MAC first and returns
 * without sending when it is empty or null. getToolId turns a saved list index into the server's
 * tool ID. That ID is used for single add, remove or detail reports, and for the comma-joined list
 * that syncIndexList builds from MyApplication.indexList.
 */
package com.dortavia.utils.api;

import android.content.Context;
import android.text.TextUtils;

import com.app.utils.DeviceUtil;
import com.app.utils.HttpUtil;
import com.dortavia.utils.MyApplication;

import java.util.HashMap;

public class AppServerReports {
	/**
	 * Indexes 0 to 18 each have a tool ID, and any other index gives 0; for example, index 1 gives
	 * 303 and index 15 gives 902.
	 */
	static private int getToolId(int index) {
		int toolId = 0;
		switch (index) {
		case 9:
			toolId = 901;
			break;
		case 3:
			toolId = 101;
			break;
		case 2:
			toolId = 201;
			break;
		case 8:
			toolId = 202;
			break;
		case 5:
			toolId = 301;
			break;
		case 1:
			toolId = 303;
			break;
		case 0:
			toolId = 302;
			break;
		case 4:
			toolId = 401;
			break;
		case 6:
			toolId = 501;
			break;
		case 7:
			toolId = 701;
			break;
		case 15:
			toolId = 902;
			break;
		case 11:
			toolId = 903;
			break;
		case 17:
			toolId = 904;
			break;
		case 12:
			toolId = 905;
			break;
		case 16:
			toolId = 906;
			break;
		case 13:
			toolId = 907;
			break;
		case 14:
			toolId = 908;
			break;
		case 18:
			toolId = 909;
			break;
		case 10:
			toolId = 912;
			break;
		default:
			break;
		}
		return toolId;
	}
	
	static public void toolRequest(int type, Context context, int index) {
		String macAddress = DeviceUtil.getMac(context);
		String url = "";
		switch (type) {
		case 0:
			url = "http://api.example/YDIPB/API_IPB_JuHe_Addition";
			break;
		case 1:
			url = "http://api.example/YDIPB/API_IPB_JuHe_Remove";
			break;
		case 2:
			url = "http://api.example/YDIPB/API_IPB_JuHe_Detail";
			break;
		default:
			break;
		}
		// A type outside 0 to 2 leaves the URL empty, and an index whose tool ID is 0 is not
		// reported, so in either case nothing is sent.
		if (TextUtils.isEmpty(macAddress) || TextUtils.isEmpty(url) || getToolId(index) == 0) {
			return;
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("Mac", macAddress);
		params.put("ToolID", getToolId(index));
		HttpUtil.get(url, params, new ToolCallback());
	}
	
	static public void registerDevice(Context context) {
		String macAddress = DeviceUtil.getMac(context);
		if (TextUtils.isEmpty(macAddress)) {
			return;
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("Mac", macAddress);
		HttpUtil.get("http://api.example/YDIPB/API_User_Account_Register", params, new RegisterCallback());
	}
	
	static public void syncIndexList(Context context) {
		String macAddress = DeviceUtil.getMac(context);
		if (TextUtils.isEmpty(macAddress)) {
			return;
		}
		StringBuilder builder = new StringBuilder();
		boolean needComma = false;
		int size = MyApplication.indexList.size();
		for (int i = 0; i < size; i ++) {
			if (needComma) {
				builder.append(",");
			}
			// Each entry must parse as an integer or parseInt throws. For example, the list [2, 3,
			// 1] sends lToolID=201,101,303, while an empty list sends an empty lToolID.
			builder.append(getToolId(Integer.parseInt(MyApplication.indexList.get(i))));
			needComma = true;
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("Mac", macAddress);
		params.put("lToolID", builder.toString());
		HttpUtil.get("http://api.example/YDIPB/API_User_ExtensionInfo_JuHe_Tools", params, new ExtensionCallback());
	}
	
	static public void reportUse(Context context) {
		String macAddress = DeviceUtil.getMac(context);
		if (TextUtils.isEmpty(macAddress)) {
			return;
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("Mac", macAddress);
		HttpUtil.get("http://api.example/YDIPB/API_IPB_JuHe_Use", params, new UseCallback());
	}
}
