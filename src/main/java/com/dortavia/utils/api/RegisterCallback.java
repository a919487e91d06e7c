package com.dortavia.utils.api;

import com.app.utils.Callback;

class RegisterCallback implements Callback {

	@Override
	public void onEmpty() {
	}

	@Override
	public void onSuccess(String result) {
	}

}
