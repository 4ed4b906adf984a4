/*
 * Handles the result intent of a WL authorization. It logs the received extras and passes the
 * intent to Lark.handleIntent. On success it posts a "login_success" event, on failure it toasts
 * the error message, and it closes itself in both cases.
 */
package com.huawei.android.klt.beta;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.huawei.android.klt.Utils;
import com.huawei.android.klt.core.base.BaseActivity;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.hae.mcloud.bundle.base.Lark;
import com.huawei.hae.mcloud.bundle.base.common.Callback;

/**
 * WL授权结果回调入口
 */
public class BaseWLEntryActivity extends BaseActivity {

	private static final String TAG = "BaseWLEntryActivity";
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String cookie = getIntent().getStringExtra("_wlapi_sendauth_resp_cookie");
		String uuid = getIntent().getStringExtra("_wlapi_sendauth_resp_uuid");
		String account = getIntent().getStringExtra("_wlapi_sendauth_resp_account");
		// Only the presence of the cookie is logged, never its value.
		LogTool.info(TAG, TextUtils.isEmpty(cookie) ? "cookie is empty" : "cookie received");
		LogTool.info(TAG, uuid);
		LogTool.info(TAG, account);
		Lark.handleIntent(getIntent(),new Callback() {
			@Override
			public void onSuccess(Object data) {
				EventBusHelper.post(new EventBusData("login_success"));
				// Finishing in both callbacks means the activity does not stay open once
				// handleIntent reports back.
				finish();
			}


			@Override
			public void onFailure(int errorCode, String errorMsg) {
				Utils.showToast(BaseWLEntryActivity.this,errorMsg);
				finish();
			}

		});
	}
}
