package com.dortavia.utils.lock;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.app.utils.PrefsUtil;
import com.dortavia.utils.MyApplication;
import com.dortavia.utils.R;
import com.dortavia.utils.api.AppServerReports;

import java.util.ArrayList;
import java.util.List;

class DetailItemClickListener implements AdapterView.OnItemClickListener {
	final LockActivity activity;

	DetailItemClickListener(LockActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.itemList.setVisibility(View.GONE);
		activity.detailLayout.setVisibility(View.VISIBLE);
		activity.detailName.setText(activity.items.get(position).getName());
		activity.detailTime.setText(activity.items.get(position).getRemark());
		String index = MyApplication.indexList.get(position);
		AppServerReports.toolRequest(2, activity.activity, Integer.parseInt(index));
		String content = (String)PrefsUtil.getValue(activity.activity, "content" + index, "");
		List<String> list;
		if (TextUtils.isEmpty(content)) {
			list = new ArrayList<String>();
		} else {
			String contentList = content.substring(1, content.indexOf("]"));
			String[] splitList = contentList.split(",,,");
			list = new ArrayList<String>();
			for (String name : splitList) {
				list.add(name.trim());
			}
		}
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity.activity, R.layout.item_lock_layer_detail, R.id.itemDetailContent, list);
		activity.detailContent.setAdapter(adapter);
	}
}
