/*
 * List of lottery items, each shown as added (state 1) when its offset index is already in the
 * shared index list. Clicks go to LotteryItemClickListener. The listener is bound before initData
 * sets the adapter.
 */
package com.dortavia.utils;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.app.utils.ResourceUtil;
import com.dortavia.model.ItemEntry;
import com.dortavia.utils.list.ItemListAdapter;

import java.util.ArrayList;

public class LotteryActivity extends TitleActivity {
	
	Activity activity;
	
	private ListView listView;
	
	ArrayList<ItemEntry> items;
	
	ItemListAdapter adapter;
	
	private void bindViews() {
		listView = (ListView) findViewById(R.id.listLottery);
	}
	
	private void initData() {
		setTitle(R.string.title_lottery);
		loadItems();
		adapter = new ItemListAdapter(activity, items);
		listView.setAdapter(adapter);
	}
	
	private void bindListeners() {
		listView.setOnItemClickListener(new LotteryItemClickListener(this));
	}
	
	private void loadItems() {
		String[] names = ResourceUtil.getStringArrayById(R.array.lottery_item_array);
		int size = names.length;
		items = new ArrayList();
		// Row i stands for index i+9, so with n names the rows cover 9 to 8+n.
		for (int i=0;i<size;i++) {
			ItemEntry entry = new ItemEntry();
			// 彩票条目在索引中从 9 开始编号
			if (MyApplication.indexList.contains("" + (i+9))) {
				entry.setState(1);
			}
			// Icons are offset one further than the index: row 0 has index 9 but uses drawable
			// icon10.
			entry.setIcon(ResourceUtil.getDrawableId("icon" + (i + 9 + 1)));
			entry.setTitle(names[i]);
			items.add(entry);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lottery);
		activity = this;
		bindViews();
		bindListeners();
		initData();
	}
}
