package com.dortavia.utils.lock;

import android.view.View;

class TitleClickListener implements View.OnClickListener {
	final LockActivity activity;

	TitleClickListener(LockActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.itemList.setVisibility(View.VISIBLE);
		activity.detailLayout.setVisibility(View.GONE);
	}
}
