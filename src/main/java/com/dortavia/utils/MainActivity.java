/*
 * Home screen that shows the user's chosen items in a draggable list, with banner and interstitial
 * ads, location start-up and an update check on resume. Each load rebuilds selectedItems from the
 * shared index list and, for each item type, starts a request through DataFetcher that is given
 * handler. onResume runs the update check while needUpdateCheck is true; afterUpdateCheck clears
 * the flag and refreshes, and after that resumes only refresh. With no network, onResume shows a
 * non-cancelable dialog instead of checking.
 */
package com.dortavia.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.utils.NetworkUtil;
import com.app.utils.ResourceUtil;
import com.app.utils.RomUtil;
import com.baidu.autoupdatesdk.BDAutoUpdateSDK;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.baidu.mobads.AdView;
import com.baidu.mobads.AppActivity;
import com.baidu.mobads.InterstitialAd;
import com.dortavia.model.IndexItem;
import com.dortavia.utils.api.DataFetcher;
import com.dortavia.utils.list.SelectItemAdapter;
import com.dortavia.utils.lock.LockService;
import com.dortavia.utils.view.DragListView;

import java.util.ArrayList;

public class MainActivity extends Activity {
	
	Activity activity;
	
	private Dialog floatWindowDialog;
	
	private DragListView itemListView;
	
	private TextView addMoreView;
	
	/**
	 * Rebuilt on every load; the adapter receives the new list through setItems.
	 */
	ArrayList<IndexItem> selectedItems;
	
	SelectItemAdapter itemAdapter;
	
	private LocationClient locationClient;
	
	private RelativeLayout bannerContainer;
	
	private AdView bannerAd;
	
	// 插屏广告
	InterstitialAd interstitialAd;
	
	// 是否需要检测更新
	private boolean needUpdateCheck = true;
	
	/**
	 * This handler is passed to every DataFetcher query in loadItems.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new MainUpdateHandler(this);
	
	private void initViewsAndAds() {
		itemListView = (DragListView)findViewById(R.id.listSelItem);
		addMoreView = (TextView)findViewById(R.id.tvAddMore);
		// 百度移动广告代码
		AppActivity.setActionBarColorTheme(AppActivity.ActionBarColorTheme.ACTION_BAR_WHITE_THEME);
		bannerAd = new AdView(this, "YOUR_BANNER_AD_ID");
		bannerAd.setListener(new AdViewEventListener(this));
		bannerContainer = (RelativeLayout) this.findViewById(R.id.appx_banner_container);
		bannerContainer.addView(bannerAd);
		
		interstitialAd = new InterstitialAd(this, "YOUR_INTERSTITIAL_AD_ID");
		interstitialAd.setListener(new InterstitialAdEventListener(this));
		interstitialAd.loadAd();
	}
	
	private void bindListeners() {
		addMoreView.setOnClickListener(new MainListButtonListener(this));
	}
	
	// 启动定位服务
	private void initLocation() {
		startLocation();
	}
	
	// 特定ROM类型且检查未通过时，显示开启浮窗的引导窗口
	private void checkFloatWindow() {
		if (1 == RomUtil.getRomType(activity) && !RomUtil.isNavigationBarHidden(activity)) {
			showFloatWindowDialog();
		}
	}
	
	@SuppressLint("InflateParams")
	private void showFloatWindowDialog() {
		LayoutInflater inflater = LayoutInflater.from(activity);
		View dialogView = inflater.inflate(R.layout.dialog_open_float_window, null);
		dialogView.findViewById(R.id.openDialog).setOnClickListener(new MainInfoClickListener(this));
		floatWindowDialog = new Dialog(activity, R.style.TransparentDialog);
		floatWindowDialog.setContentView(dialogView);
		// The dialog is non-cancelable, so back presses leave it open; refreshList dismisses it
		// once RomUtil reports the check has passed.
		floatWindowDialog.setCancelable(false);
		floatWindowDialog.show();
	}
	
	// 刷新列表数据；检查通过且引导窗口存在时将其关闭
	final void refreshList() {
		if (RomUtil.isNavigationBarHidden(activity) && floatWindowDialog != null) {
			floatWindowDialog.dismiss();
		}
		// The first call creates and attaches the adapter, and later calls reuse it. itemAdapter
		// therefore stays null until this branch has run once.
		if (selectedItems == null) {
			loadItems();
			itemAdapter = new SelectItemAdapter(activity, selectedItems);
			itemListView.setAdapter(itemAdapter);
		} else {
			loadItems();
			itemAdapter.setItems(selectedItems);
			itemAdapter.notifyDataSetChanged();
		}
	}
	
	private void loadItems() {
		// Each indexList element is a decimal string such as "5", parsed both as the type and as
		// the position in all_item_array.
		int size = MyApplication.indexList.size();
		selectedItems = new ArrayList();
		for (int i=0;i<size;i++) {
			IndexItem item = new IndexItem();
			item.setType(Integer.parseInt(MyApplication.indexList.get(i)));
			item.setName(ResourceUtil.getStringArrayByName("all_item_array")[Integer.parseInt(MyApplication.indexList.get(i))]);
			// selectedItems gains one item per pass, so at pass i its size is i and this test is
			// true. Each listed item therefore triggers a fetch on every load.
			if (selectedItems.size() <= i || TextUtils.isEmpty(selectedItems.get(i).getDetail())) {
				int type = item.getType();
				// 按类型请求对应条目的数据
				switch (type) {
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
				// Types 9 to 18 all use the lottery query, which is passed the type itself.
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
					DataFetcher.queryLottery(activity, handler, type);
					break;

				default:
					break;
				}
			}
			// Detail and remark start empty on each load, so values from earlier loads are not
			// kept in the new list.
			item.setDetail("");
			item.setRemark("");
			selectedItems.add(item);
		}
	}
	
	private void startLocation() {
		locationClient = ((MyApplication) getApplication()).mLocationClient;
		LocationClientOption option = new LocationClientOption();
		// Sets high-accuracy mode, gcj02 coordinates, a scan span of 0, and address and GPS on.
		// The client comes from the application object, which registered its listener.
		option.setLocationMode(LocationMode.Hight_Accuracy);
		option.setCoorType("gcj02");
		option.setScanSpan(0);
		option.setIsNeedAddress(true);
		option.setOpenGps(true);
		option.setLocationNotify(true);
		option.setIgnoreKillProcess(true);
		locationClient.setLocOption(option);
		locationClient.start();
	}
	
	// 更新检测结束（无需安装或下载）后刷新列表
	void afterUpdateCheck() {
		needUpdateCheck = false;
		refreshList();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		activity = this;
		// The views must exist before bindListeners and the dialog check. The list itself is not
		// filled here; refreshList fills it later.
		initViewsAndAds();
		bindListeners();
		initLocation();
		checkFloatWindow();
		// 启动锁屏服务
		startService(new Intent(this, LockService.class));
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Rebuilds the list and fetches again from the current index list. This needs itemAdapter
		// to have been created by an earlier refreshList.
		loadItems();
		itemAdapter.setItems(selectedItems);
		itemAdapter.notifyDataSetChanged();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// While this flag is true, every resume reruns the check instead of refreshing. Once
		// afterUpdateCheck clears it, resumes go straight to refreshList.
		if (needUpdateCheck) {
			boolean networkConnected = NetworkUtil.isNetworkConnected(activity);
			if (networkConnected) {
				BDAutoUpdateSDK.cpUpdateCheck(this, new UpdateCheckCallback(this));
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setTitle("网络状态提示");
				builder.setMessage("当前无网络访问，请检查网络后重试");
				builder.setCancelable(false);
				builder.setNeutralButton("确定", new ExitDialogClickListener(this));
				builder.show();
			}
		} else {
			refreshList();
		}
	}
}
