/*
 * Catalogue of items the user can add, shown with ItemListAdapter. loadItems builds one ItemEntry
 * per name in item_array. Indices already in the shared index list get state 1, and some fixed
 * indices get state 2. When a form returns with its from code, onNewIntent marks that row as added
 * and refreshes the list.
 */
package com.dortavia.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.app.utils.ResourceUtil;
import com.dortavia.model.ItemEntry;
import com.dortavia.utils.list.ItemListAdapter;

import java.util.ArrayList;

public class ListItemActivity extends TitleActivity {
	
	Activity activity;
	
	private ListView listView;
	
	ArrayList<ItemEntry> items;
	
	ItemListAdapter adapter;
	
	private void bindViews() {
		listView = (ListView)findViewById(R.id.listItem);
	}
	
	private void initData() {
		setTitle(R.string.title_content_customization);
		loadItems();
		adapter = new ItemListAdapter(activity, items);
		listView.setAdapter(adapter);
	}
	
	private void bindListeners() {
		listView.setOnItemClickListener(new ListItemClickListener(this));
	}
	
	private void loadItems() {
		String[] names = ResourceUtil.getStringArrayById(R.array.item_array);
		int size = names.length;
		items = new ArrayList();
		for (int i=0;i<size;i++) {
			ItemEntry entry = new ItemEntry();
			// The order of these checks sets precedence. Indices 0, 4, 5 and 7 start at 2 but
			// become 1 once they are in the index list. Index 9 is forced to 2 last, so it stays 2
			// even when listed.
			if (i == 0 || i == 4 || i == 5 || i == 7) {
				entry.setState(2);
			}
			// 已加入索引的条目标记为已添加
			if (MyApplication.indexList.contains("" + i)) {
				entry.setState(1);
			}
			if (i == 9) {
				entry.setState(2);
			}
			// Icons are looked up by name, so row i uses drawable icon<i>.
			entry.setIcon(ResourceUtil.getDrawableId("icon" + i));
			entry.setTitle(names[i]);
			items.add(entry);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list_item);
		activity = this;
		bindViews();
		bindListeners();
		initData();
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent != null) {
			// The default of -1 falls to the no-op branch, but the adapter is still notified.
			switch (intent.getIntExtra("from", -1)) {
			// 从输入界面返回后，将对应条目标记为已添加并刷新列表
			case 0:
				items.get(0).setState(1);
				break;
			case 4:
				items.get(4).setState(1);
				break;
			case 5:
				items.get(5).setState(1);
				break;
			case 7:
				items.get(7).setState(1);
				break;

			default:
				break;
			}
			adapter.notifyDataSetChanged();
		}
	}
}
