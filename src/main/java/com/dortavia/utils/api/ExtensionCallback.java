package com.dortavia.utils.api;

import com.app.utils.Callback;

class ExtensionCallback implements Callback {

	@Override
	public void onEmpty() {
	}

	@Override
	public void onSuccess(String result) {
	}

}
